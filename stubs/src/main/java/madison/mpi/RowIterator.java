// Stand-in for the engine's RowIterator: walks a list of rows.
package madison.mpi;

import java.util.Iterator;
import java.util.List;

public class RowIterator {
    private final Iterator<Row> rows;

    public RowIterator(List<Row> rows) {
        this.rows = rows.iterator();
    }

    public boolean hasMoreRows() {
        return rows.hasNext();
    }

    public Row nextRow() {
        return rows.next();
    }
}
