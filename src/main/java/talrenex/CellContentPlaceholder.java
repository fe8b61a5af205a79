package talrenex;

import java.util.HashMap;
import java.util.Map;

/** The cell texts of one execution row, made once per column until the row is refreshed. */
public class CellContentPlaceholder {
    private final ExecRow row;
    private final Map<Integer, Object> cells = new HashMap<>();

    public CellContentPlaceholder(ExecRow row) {
        this.row = row;
    }

    public ExecRow getRow() {
        return row;
    }

    /**
     * Null means the cell was not made yet, or was made as null.
     */
    public synchronized Object get(int colId) {
        return cells.get(colId);
    }

    public synchronized void put(int colId, Object value) {
        cells.put(colId, value);
    }

    /**
     * After clearing, every cell is made again on its next read.
     */
    public synchronized void clear() {
        cells.clear();
    }
}
