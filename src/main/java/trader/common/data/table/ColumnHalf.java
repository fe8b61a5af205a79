package trader.common.data.table;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import jclient.AppContext;

import jcolumn.Column;
import jcolumn.ColumnKind;
import jcolumn.Columns;
import jcolumn.Layout;

/**
 * The columns of one side of a two-sided table, with a flag per column id that tells the side's
 * columns apart (e.g. ask attributes on the call side).
 */
public class ColumnHalf extends ArrayList<Column> {
    private static final long serialVersionUID = 1L;

    /**
     * Keyed by column id, not by position, so a flag stays with its column wherever the column
     * sits in the half.
     */
    private final Map<Integer, Boolean> flags = new HashMap<Integer, Boolean>();

    /**
     * The layout's left and right columns as two halves, each column taken through the kind;
     * with initialize, each column is set up for the session and the layout.
     */
    public static ColumnHalf[] split(AppContext client, Layout config, boolean initialize, ColumnKind kind) {
        ColumnHalf left = new ColumnHalf();
        ColumnHalf right = new ColumnHalf();
        // With no layout, both halves come back empty rather than null, so callers can always read
        // index 0 and 1.
        if (config != null) {
            left.addColumns(client, config.getLeftColumns(), initialize, kind, config);
            right.addColumns(client, config.getRightColumns(), initialize, kind, config);
        }
        return new ColumnHalf[] { left, right };
    }

    /** Adds the columns, each taken through the kind; with initialize, set up for the layout. */
    public void addColumns(AppContext client, Columns columns, boolean initialize, ColumnKind kind, Layout config) {
        if (columns == null) {
            return;
        }
        for (Column source : columns.getColumns()) {
            // Without a kind, the layout's own column is added; a kind may return null to leave a
            // column out, and such a column is skipped.
            Column column = kind != null ? kind.columnFor(source) : source;
            if (column == null) {
                continue;
            }
            if (initialize) {
                // size() is read before add, so it is the position the column takes in this half:
                // the first column set up gets 0.
                column.initColumn(client, config, size());
            }
            add(column);
        }
    }

    public void setFlag(int columnId, boolean on) {
        // Storing false still adds an entry; getFlag reads it the same as an id that was never
        // set.
        flags.put(columnId, on);
    }

    /** The flag of the column id; false when it was never set. */
    public boolean getFlag(int columnId) {
        Boolean on = flags.get(columnId);
        return on != null && on;
    }
}
