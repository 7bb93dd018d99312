// Stand-in for the engine's Context: the connection to the engine, holding its dictionary of attributes.
package madison.mpi;

import java.util.Arrays;
import java.util.List;

public class Context {
    private final List<SegAttr> dictionary;

    public Context(SegAttr... dictionary) {
        this.dictionary = Arrays.asList(dictionary);
    }

    public List<SegAttr> getDictionary() {
        return dictionary;
    }
}
