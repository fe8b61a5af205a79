package talrenex;

import belvalio.IExportSettings;

/**
 * The columns of an executions (trades) table. Built either for a table on screen or for the
 * export that the given settings describe.
 */
public class ExecTableColumnCollection {

    /** The window whose executions table the columns belong to. */
    public enum WinType {
        MAIN_WIN,
        CLICK_TRADER,
        FX_TRADER,
        OPTION_TRADER,
        SPREAD_TRADER
    }

    /** Whether the submitter column (and its filter) is shown; off by default. */
    private static boolean submitterVisible;

    /** The export settings that hold the columns; not written out with them, as they hold it. */
    private final transient IExportSettings exportSettings;

    public ExecTableColumnCollection() {
        this(null);
    }

    public ExecTableColumnCollection(IExportSettings exportSettings) {
        this.exportSettings = exportSettings;
        int r = javax.swing.SwingConstants.RIGHT;
        int c = javax.swing.SwingConstants.CENTER;
        int l = javax.swing.SwingConstants.LEFT;
        // The names and the alignments go index by index; both arrays hold 16 entries, and the
        // index becomes the column id.
        String[] names = {"Account", "Action", "Quantity", "Price", "Legs", "Exchange", "Underlying", "Currency",
            "Order Ref", "Exec ID", "Time", "Sec Type", "Legs Symbols", "Submitter", "Order ID", "Date"};
        int[] aligns = {l, c, r, r, c, l, l, l, l, l, l, l, r, l, r, l};
        for (int i = 0; i < names.length; i++) {
            // The fifth argument is true only for ids 1 and 6.
            columns.add(new ColumnInfo(i, names[i], 80, aligns[i], i == 1 || i == 6));
        }
        // Hidden columns are restored before refresh(), so the first shown set already leaves them
        // out.
        restoreHidden();
        refresh();
    }

    /** The settings key of the columns the user hid in the tables on screen. */
    private static final String HIDDEN_KEY = "ExecColumns_Hidden";

    /** Hides again the columns that the last save recorded as hidden; exports keep all columns. */
    private void restoreHidden() {
        belvalio.Settings settings = jclient.AppContext.getSettings();
        // An export, or no settings at all, skips the saved list, so every column stays enabled.
        String hidden = exportSettings == null && settings != null ? settings.getString(HIDDEN_KEY) : null;
        if (hidden == null || hidden.isEmpty()) {
            return;
        }
        // Matched by header name: an unknown name is ignored, and renaming a column drops its
        // saved hidden state.
        java.util.List<String> names = java.util.Arrays.asList(hidden.split("\t"));
        for (ColumnInfo info : columns) {
            if (names.contains(info.getName())) {
                info.setEnabled(false);
            }
        }
    }

    /** Records which columns are hidden, so new tables show the same columns. */
    public void save() {
        belvalio.Settings settings = jclient.AppContext.getSettings();
        // Exports never write. With nothing hidden, the empty text is saved, which restoreHidden
        // reads as nothing to hide.
        if (exportSettings != null || settings == null) {
            return;
        }
        StringBuilder hidden = new StringBuilder();
        for (ColumnInfo info : columns) {
            if (!info.isEnabled()) {
                // The tab goes only between names, so header names must not contain tabs.
                hidden.append(hidden.length() > 0 ? "\t" : "").append(info.getName());
            }
        }
        settings.put(HIDDEN_KEY, hidden.toString());
    }

    /**
     * Shows or hides the column that the feature selector names; false when no column has that
     * feature or the column is required.
     */
    public boolean toggle(feature.selector.FeatureKey selector) {
        for (ColumnInfo info : columns) {
            // Only the first column with a matching tag is toggled.
            if (info.featureTag().equals(selector)) {
                if (info.isRequired()) {
                    return false;
                }
                // Only the flag changes; the shown columns stay as they were until
                // updateVisibleColumns().
                info.setEnabled(!info.isEnabled());
                return true;
            }
        }
        return false;
    }

    /** Builds the shown columns again after a toggle. */
    public void updateVisibleColumns() {
        refresh();
    }

    /** Every column, shown or not; a column's id is its index here. */
    private final ArColumnInfo columns = new ArColumnInfo();
    /** The shown columns, in order. */
    private final java.util.List<ColumnInfo> visible = new java.util.ArrayList<>();

    public ArColumnInfo getColumnInfo() {
        return columns;
    }

    /** Builds the shown columns again from the columns' enabled flags. */
    public void refresh() {
        visible.clear();
        for (ColumnInfo info : columns) {
            if (info.isEnabled()) {
                visible.add(info);
            }
        }
    }

    /** The shown column at the given view index; null outside them. */
    public ColumnInfo getColumn(int index) {
        return index >= 0 && index < visible.size() ? visible.get(index) : null;
    }

    public ColumnInfo getColumnById(int colId) {
        return colId >= 0 && colId < columns.size() ? columns.get(colId) : null;
    }

    public int getVisibleCount() {
        return visible.size();
    }

    public int getCount() {
        // Counts the shown columns, the same as getVisibleCount(), not every column.
        return visible.size();
    }

    public int getTotalCount() {
        return columns.size();
    }

    /** The id of the column with the given header name; -1 for none. */
    public int indexOf(String name) {
        for (ColumnInfo info : columns) {
            if (info.getName().equals(name)) {
                return info.getColId();
            }
        }
        return -1;
    }

    public void setWidth(int index, int width) {
        ColumnInfo info = getColumn(index);
        if (info != null) {
            info.setWidth(width);
        }
    }

    /**
     * Makes room for the execution's order levels: one "Parent N" column per level of parent
     * orders up to the given depth. True when a column was added.
     */
    public boolean addColumnsFor(Trade trade, int orderDepth) {
        // The level is only ever 0 or 1, so at most one "Parent" column is ever added.
        int level = trade.getParentId() != 0 ? 1 : 0;
        boolean added = false;
        // Starts at the count already added, so no column is added twice. For example, with a
        // parent id, depth 3 and none added yet, min(1, 3) = 1 adds "Parent 1"; later calls add
        // nothing.
        for (int i = parentColumns; i < Math.min(level, orderDepth); i++) {
            // The new id is the current size, which keeps every id equal to its index.
            columns.add(new ColumnInfo(columns.size(), "Parent " + (i + 1), 80,
                    javax.swing.SwingConstants.RIGHT, false));
            parentColumns++;
            added = true;
        }
        if (added) {
            // The shown set is rebuilt only when something was added.
            refresh();
        }
        return added;
    }

    private int parentColumns;

    /** The export settings the columns were built for, or null for a table on screen. */
    public IExportSettings getExportSettings() {
        return exportSettings;
    }

    public static boolean isSubmitterVisible() {
        return submitterVisible;
    }

    public static void setSubmitterVisible(boolean visible) {
        submitterVisible = visible;
    }
}
