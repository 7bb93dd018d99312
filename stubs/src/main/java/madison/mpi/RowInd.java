// Stand-in for the engine's RowInd: what the engine is to do with a row.
package madison.mpi;

public enum RowInd {
    INSERT, UPDATE
}
