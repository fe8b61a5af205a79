package jalrotor.base;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import jalrotor.ChildRegistry;
import jalrotor.ResolveTarget;

import ji18n.Language;

/**
 * An account table of chosen summary values: one row per value name, with the value of each
 * kind (total, securities, commodities, FX segment) in its own column. Subclasses name the
 * values they show and may split a name into its base name and kind.
 */
public abstract class KeyFilter extends ResolvedValue {

    private static final long serialVersionUID = 1L;

    /** The kind of a value whose name carries no segment suffix: the total. */
    public static final int DEFAULT_TYPE = 1;

    /**
     * Column 0 holds the open/close marks and 1 the value's name. Columns 2 to 5 hold kinds 1 to
     * 4, and 6 the currency. Empty keys give no header.
     */
    private static final String[] COLUMN_KEYS = { "", "", "Total", "SEC_sfx", "COM_sfx", "FX", "Currency" };
    private static final int FIRST_VALUE_COLUMN = 2;
    private static final int CURRENCY_COLUMN = 6;

    private final int defaultType;
    private final ResolveTarget target;
    private final List<Row> rows = new ArrayList<Row>();

    private static class Row {
        final String key;
        /**
         * One slot per kind: kind k goes to slot k-1.
         */
        final String[] values = new String[4];
        String currency;

        Row(String key) {
            this.key = key;
        }
    }

    /**
     * defaultType is the kind applyFilter gives every value. Subclasses that split names into
     * kinds call process themselves.
     */
    protected KeyFilter(int defaultType, ResolveTarget target) {
        this.defaultType = defaultType;
        this.target = target;
    }

    public ResolveTarget getTarget() {
        return target;
    }

    /** The names of the values the table shows. */
    protected abstract Set getRequiredKeys();

    /** Puts the value in the row of its name, in the column of its kind. */
    public void applyFilter(ChildRegistry registry) {
        process(registry.getKey(), defaultType, registry);
    }

    @Override
    protected void onValue(ChildRegistry value) {
        applyFilter(value);
    }

    /** Puts the value under the base name, in the column of the kind (1 to 4); other names are skipped. */
    protected void process(String key, int type, ChildRegistry registry) {
        // Kinds outside 1 to 4 and names the table does not ask for are dropped without notice.
        if (key == null || type < 1 || type > 4 || !getRequiredKeys().contains(key)) {
            return;
        }
        Row row = null;
        int index = 0;
        // When a row is found, index is left at it for the update event.
        for (; index < rows.size(); index++) {
            if (rows.get(index).key.equals(key)) {
                row = rows.get(index);
                break;
            }
        }
        boolean added = row == null;
        if (added) {
            row = new Row(key);
            rows.add(row);
            index = rows.size() - 1;
        }
        row.values[type - 1] = registry.getValue();
        // A value with no currency keeps the row's last currency.
        if (registry.getCurrency() != null) {
            row.currency = registry.getCurrency();
        }
        if (added) {
            // A new row may need wider columns: the table builds and sizes its columns again.
            fireTableStructureChanged();
        } else {
            // A known row only repaints itself.
            fireTableRowsUpdated(index, index);
        }
    }

    @Override
    protected void clear() {
        // Fires no event; setAccountSpec fires one after calling this.
        rows.clear();
    }

    @Override
    public String getRowKey(int row) {
        return rows.get(row).key;
    }

    public int getRowCount() {
        return rows.size();
    }

    public int getColumnCount() {
        return COLUMN_KEYS.length;
    }

    @Override
    public String getColumnName(int column) {
        return COLUMN_KEYS[column].length() == 0 ? "" : Language.get(COLUMN_KEYS[column]);
    }

    public Object getValueAt(int row, int column) {
        Row r = rows.get(row);
        // Column 1 shows the translated name; column 0 and unknown columns give null.
        if (column == 1) {
            return Language.get(r.key);
        }
        // Column 3, for instance, reads slot 1, which holds kind 2 (securities).
        if (column >= FIRST_VALUE_COLUMN && column < CURRENCY_COLUMN) {
            return r.values[column - FIRST_VALUE_COLUMN];
        }
        if (column == CURRENCY_COLUMN) {
            return r.currency;
        }
        return null;
    }

    @Override
    public String getToolTip(int row, int precision) {
        // Out-of-range rows give no tooltip; others give the translated name of their value.
        if (row < 0 || row >= rows.size()) {
            return null;
        }
        return Language.get(rows.get(row).key);
    }
}
