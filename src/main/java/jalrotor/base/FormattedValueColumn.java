package jalrotor.base;

import java.util.HashMap;
import java.util.Map;

import javax.swing.JTable;

/**
 * Keeps the column widths of account tables by table name: the widths wanted, and those stored
 * when the table was last sized.
 */
public class FormattedValueColumn {

    /**
     * Keyed by table name, so tables sharing a name share widths; unnamed ones share by class.
     */
    private final Map<String, int[]> wanted = new HashMap<String, int[]>();
    private final Map<String, int[]> stored = new HashMap<String, int[]>();

    /** The width wanted for the column, 0 when none is. */
    public int getWidth(JTable table, int column) {
        return widthOf(wanted.get(key(table)), column);
    }

    public void setWidth(JTable table, int column, int width) {
        int[] widths = wanted.get(key(table));
        if (widths == null || widths.length <= column) {
            // Grown to cover both the column and every column of the table. Setting column 5 of a
            // 3-column table gives 6 slots; the old widths are copied and the rest are 0.
            int[] grown = new int[Math.max(column + 1, table.getColumnCount())];
            if (widths != null) {
                System.arraycopy(widths, 0, grown, 0, widths.length);
            }
            widths = grown;
            wanted.put(key(table), widths);
        }
        widths[column] = width;
    }

    /** The width the column had when the table's widths were last stored, 0 when none is. */
    public int getStoredWidth(JTable table, int column) {
        return widthOf(stored.get(key(table)), column);
    }

    /** Stores the present widths of the table's columns. */
    public void storeWidths(JTable table) {
        // Indexes are those of the column model, in the order shown.
        int[] widths = new int[table.getColumnModel().getColumnCount()];
        for (int i = 0; i < widths.length; i++) {
            widths[i] = table.getColumnModel().getColumn(i).getWidth();
        }
        stored.put(key(table), widths);
    }

    private static int widthOf(int[] widths, int column) {
        // An unknown table, or a negative or out-of-range column, reads as 0.
        return widths == null || column < 0 || column >= widths.length ? 0 : widths[column];
    }

    private static String key(JTable table) {
        return table.getName() != null ? table.getName() : table.getClass().getName();
    }
}
