// Stand-in for the engine's IService: what the engine hands a handler at a callback, and takes back after it.
package madison.handler;

import madison.mpi.Context;
import madison.mpi.MemRowList;

public interface IService {
    String getEntType();

    String getMemType();

    Context getContext();

    MemRowList getMemRowList();

    void setMemRowList(MemRowList memRowList);
}
