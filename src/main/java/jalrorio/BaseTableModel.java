package jalrorio;

import java.util.ArrayList;
import java.util.List;

import javax.swing.table.AbstractTableModel;

import jclient.AppContext;

/**
 * Table model over a list of row objects. Built on the leg state of a combo, its rows are the
 * legs and its columns those the column flags show.
 */
public abstract class BaseTableModel extends AbstractTableModel {

    /**
     * Rows are the legs of the leg state, or LegEntry rows added by addLeg.
     */
    protected final List m_rows = new ArrayList();

    /** The leg state the rows come from; null for a model over other rows. */
    private final AppState theme;

    /** The model indexes (into ColumnFlags.NAMES) of the shown columns. */
    private final int[] columns;

    public BaseTableModel() {
        this.theme = null;
        // No shown columns, so such a model reports zero columns.
        this.columns = new int[0];
    }

    /**
     * @param theme the combo's leg state, one row per leg; may be null
     * @param flags the optional columns shown
     * @param leading how many leading columns are always shown
     */
    protected BaseTableModel(AppState theme, ColumnFlags flags, int leading) {
        this.theme = theme;
        this.columns = flags.getColumns(leading);
        if (theme != null) {
            // Rows are copied from the leg state once, here; legs it gains later are not added.
            for (int i = 0; i < theme.getLegCount(); i++) {
                m_rows.add(theme.getLeg(i));
            }
        }
    }

    public int getRowCount() {
        return m_rows.size();
    }

    /** The row object at the index, or null outside the rows. */
    public Object getRow(int row) {
        return row >= 0 && row < m_rows.size() ? m_rows.get(row) : null;
    }

    public int getColumnCount() {
        return columns.length;
    }

    public String getColumnName(int column) {
        // Outside the shown columns it falls back to AbstractTableModel's letter names, "A", "B"
        // and so on.
        return column >= 0 && column < columns.length ? ColumnFlags.NAMES[columns[column]] : super.getColumnName(column);
    }

    /** The view index of the column with the name; -1 when none has it. */
    public int indexOf(String columnName) {
        for (int i = 0; i < getColumnCount(); i++) {
            // equals makes the match case-sensitive.
            if (getColumnName(i).equals(columnName))
                return i;
        }
        return -1;
    }

    /** Stops any edit in progress in the model's editors, keeping the typed value. */
    public abstract void stopEditing();

    /** The attribute values of the rows' order, as they stand after the edits. */
    public abstract java.util.Collection<norrivio.Attribute> getValues();

    /** The leg state the rows come from. */
    public AppState getTheme() {
        return theme;
    }

    /**
     * Adds a leg row: the contract at the ratio (rounded to a whole number, at least 1) on the
     * side ('1' buy, '2' sell). A contract the session can't trade as a leg is left out.
     */
    public void addLeg(double ratio, char side, elrelin.Contract2 contract) {
        // Anything that is not a jclient.Contract2, null included, adds no row and fires no event.
        if (!(contract instanceof jclient.Contract2)) {
            return;
        }
        int index = m_rows.size();
        // The sign is dropped and the ratio rounded, never below 1: -2.4 gives 2 and 0.3 gives 1.
        int legRatio = (int) Math.max(1, Math.round(Math.abs(ratio)));
        // The leg id is the 1-based row position; the entry keeps the 0-based index.
        m_rows.add(new LegEntry(new ComboLeg((jclient.Contract2) contract, index + 1, legRatio, side, ' '), index));
        fireTableRowsInserted(index, index);
    }

    /** The leg shown in the row. */
    public AlertsKind getLeg(int row) {
        // Unlike getRow, this throws outside the rows, and a row that is not an AlertsKind fails
        // the cast.
        return (AlertsKind) m_rows.get(row);
    }

    public AppContext getContext() {
        return AppContext.getInstance();
    }

    /** The settings of order entry. */
    public belvalio.Settings getEntrySettings() {
        return AppContext.getSettings();
    }
}
