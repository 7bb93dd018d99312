// Stand-in for the engine's service of one interaction: its Context, types and member rows.
package madison.handler;

import madison.mpi.Context;
import madison.mpi.MemRowList;

public class HostService implements IService {
    private final Context context;
    private final String entType;
    private final String memType;
    private MemRowList memRowList;

    public HostService(Context context, String entType, String memType, MemRowList memRowList) {
        this.context = context;
        this.entType = entType;
        this.memType = memType;
        this.memRowList = memRowList;
    }

    public String getEntType() {
        return entType;
    }

    public String getMemType() {
        return memType;
    }

    public Context getContext() {
        return context;
    }

    public MemRowList getMemRowList() {
        return memRowList;
    }

    public void setMemRowList(MemRowList memRowList) {
        this.memRowList = memRowList;
    }
}
