// Stand-in for the engine's SegDefBean: the base of every row bean, holding the row's field values by name.
package madison.mpi;

import java.util.LinkedHashMap;
import java.util.Map;

public abstract class SegDefBean {
    private final Map<String, String> values = new LinkedHashMap<String, String>();

    public Map<String, String> getValues() {
        return values;
    }
}
