package jtable.expandable;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

import belvalio.IContentProvider;

/**
 * The shown rows of an expandable table: the rows of the source that its expansion state leaves
 * visible. The expand column shows "+" on a closed row with details and "-" on an open one. It
 * follows the source while attached.
 */
public class ExpandableTableModel extends ExpandableModelBase implements ExpansionState.TableModelRows {

    private static final long serialVersionUID = 1L;

    private final IContentProvider contentProvider;
    private final String name;
    private final ExpandableSource source;
    private final RowExpander rowExpander;
    private final int expandColumn;
    private final ExpansionState expansionState;
    /**
     * Follows the source's changes only while attached, which avoids relaying events while the
     * table is hidden.
     */
    private final TableModelListener sourceListener = new TableModelListener() {
        public void tableChanged(TableModelEvent e) {
            // A header-row event means the columns changed, so the table rebuilds them. Any other
            // event reloads every row, because shown rows shift with expansion and cannot be
            // mapped one by one.
            if (e.getFirstRow() == TableModelEvent.HEADER_ROW) {
                fireTableStructureChanged();
            } else {
                fireTableDataChanged();
            }
        }
    };
    private boolean attached;

    public ExpandableTableModel(IContentProvider contentProvider, String name, ExpandableSource source,
            RowExpander rowExpander, int expandColumn) {
        this.contentProvider = contentProvider;
        this.name = name;
        this.source = source;
        this.rowExpander = rowExpander;
        this.expandColumn = expandColumn;
        // Passes this while still constructing, so source and rowExpander are assigned first and
        // the state can read them.
        this.expansionState = new ExpansionState(this, expandColumn);
        expansionState.addListener(new ChangeListener() {
            public void stateChanged(ChangeEvent e) {
                // Opening or closing a row changes which rows are shown, so all rows are reloaded.
                fireTableDataChanged();
            }
        });
        // The model starts attached. The data change fired here reaches nobody, since no listener
        // can be registered yet.
        attach();
    }

    public IContentProvider getContentProvider() {
        return contentProvider;
    }

    public String getName() {
        return name;
    }

    public ExpandableSource getSource() {
        return source;
    }

    public RowExpander getRowExpander() {
        return rowExpander;
    }

    @Override
    public ExpansionState getExpansionState() {
        return expansionState;
    }

    /** The expansion state, as the expand button and the click in the expand column drive it. */
    public Expander getExpander() {
        return expansionState;
    }

    @Override
    public int getExpandColumn() {
        return expandColumn;
    }

    /** Follows the source's changes again. */
    public void attach() {
        // The guard stops the source listener from being added twice when attach is repeated.
        if (!attached) {
            source.addTableModelListener(sourceListener);
            attached = true;
            // Reloads the rows, since changes made to the source while detached were not relayed.
            fireTableDataChanged();
        }
    }

    /** Stops following the source while the table is not shown. */
    public void detach() {
        if (attached) {
            source.removeTableModelListener(sourceListener);
            attached = false;
        }
    }

    public int getRowCount() {
        // Counts shown rows only, so it is at most getSourceRowCount and smaller while rows are
        // closed.
        return expansionState.getVisibleRowCount();
    }

    /** The number of rows of the source, shown or not. */
    public int getSourceRowCount() {
        return source.getRowCount();
    }

    public int getColumnCount() {
        return source.getColumnCount();
    }

    @Override
    public String getColumnName(int column) {
        // Columns match the source one to one, so the expand column keeps the source's name even
        // though it shows marks.
        return source.getColumnName(column);
    }

    @Override
    public Class<?> getColumnClass(int column) {
        // The expand column reports the source's class although it returns "", "+" or "-".
        return source.getColumnClass(column);
    }

    public Object getValueAt(int row, int column) {
        // Maps the shown row to its source row; a negative result means no such row, and the cell
        // is empty.
        int modelRow = expansionState.toModelRow(row);
        if (modelRow < 0) {
            return null;
        }
        if (column == expandColumn) {
            if (!rowExpander.hasChildren(modelRow)) {
                // Rows without details get a blank mark, so they never look expandable.
                return "";
            }
            return expansionState.isRowOpen(modelRow) ? "-" : "+";
        }
        return source.getValueAt(modelRow, column);
    }

    /** The tooltip of the expand column's marks; other cells have theirs from the source. */
    public String getToolTip(int row, int column) {
        if (column != expandColumn) {
            return null;
        }
        int modelRow = expansionState.toModelRow(row);
        if (modelRow < 0 || !rowExpander.hasChildren(modelRow)) {
            return null;
        }
        // Labels are looked up on each call, so they follow the current language.
        return expansionState.isRowOpen(modelRow) ? ji18n.Language.get("Collapse") : ji18n.Language.get("Expand");
    }

    public int getPrecision(int column) {
        // Asks the source directly; the expand column gets the source's precision too.
        return source.getPrecision(column);
    }
}
