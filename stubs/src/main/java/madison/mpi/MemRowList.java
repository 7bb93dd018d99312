// Stand-in for the engine's MemRowList: the member rows of an interaction, in order.
package madison.mpi;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import madison.util.Testable;

public class MemRowList {
    private final List<Row> rows = new ArrayList<Row>();

    public MemRowList() {
    }

    public MemRowList(RowIterator itr) {
        while (itr.hasMoreRows()) {
            addRow(itr.nextRow());
        }
    }

    public void addRow(Row row) {
        rows.add(row);
    }

    public void addRows(MemRowList other) {
        rows.addAll(other.rows);
    }

    public int size() {
        return rows.size();
    }

    public RowIterator rows() {
        return new RowIterator(rows);
    }

    /** The rows that satisfy the test, in order. */
    public RowIterator rows(Testable test) {
        List<Row> found = new ArrayList<Row>();
        for (Row row : rows) {
            if (test.satisfiedBy(row)) {
                found.add(row);
            }
        }
        return new RowIterator(found);
    }

    /** How many distinct entRecno the member rows carry. */
    public int getEntityCount() {
        Set<Long> entRecnos = new HashSet<Long>();
        for (Row row : rows) {
            if (row instanceof MemRow) {
                entRecnos.add(((MemRow) row).getEntRecno());
            }
        }
        return entRecnos.size();
    }
}
