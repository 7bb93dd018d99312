// Stand-in for the engine's ClassTest: passed by instances of the prototype's class.
package madison.util;

public class ClassTest implements Testable {
    private final Class<?> clazz;

    public ClassTest(Object prototype) {
        this.clazz = prototype.getClass();
    }

    public boolean satisfiedBy(Object candidate) {
        return clazz.isInstance(candidate);
    }
}
