// Stand-in for the engine's MatchCode: the code of how a member matched.
package madison.mpi;

public class MatchCode {
    private final String code;

    public MatchCode(String code) {
        this.code = code;
    }

    @Override
    public String toString() {
        return code;
    }
}
