package talrenex;

import java.util.ArrayList;

/** The full, ordered list of the executions table's columns. */
public class ArColumnInfo extends ArrayList<ColumnInfo> {

    /**
     * The index is the column's place in the full list, the same as its colId.
     */
    public ColumnInfo getInfo(int index) {
        return get(index);
    }
}
