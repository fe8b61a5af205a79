package feature.oats.data;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;

import jcolumn.sort.ColumnSort;
import jcolumn.sort.SortSpec;

import jtable.basic.ColumnedTableModel;
import jtable.basic.RowList;

/**
 * The reports of one kind that belong to an order report, sorted by the sort spec of the table
 * showing them; the table models listening are kept holding the same rows.
 */
public class ReportRows extends ArrayList implements RowList {
    /**
     * Transient, so the sort spec and listening models are not serialized with the rows.
     */
    private transient SortSpec m_sortSpec;
    private final transient List<ColumnedTableModel> m_listeners = new ArrayList<ColumnedTableModel>();

    public void setSortSpec(SortSpec sortSpec) {
        m_sortSpec = sortSpec;
    }

    /** Has the model show the rows of this list from now on. */
    public void addListener(ColumnedTableModel model) {
        if (!m_listeners.contains(model)) {
            m_listeners.add(model);
        }
    }

    public void removeListener(ColumnedTableModel model) {
        m_listeners.remove(model);
    }

    /** Sorts by the current sorter of the sort spec; without one the order stays. */
    public void sort() {
        ColumnSort sorter = m_sortSpec == null ? null : m_sortSpec.getSorter();
        Comparator comparator = sorter == null ? null : sorter.getEffectiveComparator();
        if (comparator != null) {
            // The list is sorted in place by the inherited List.sort.
            sort(comparator);
        }
        // Fires even when nothing was sorted, so a refresh always reaches the models.
        fireChanged();
    }

    public void addReport(ReportRecord report) {
        // No re-sort: a new report sits at the end until sort is called. The inherited add and
        // remove fire nothing.
        add(report);
        fireChanged();
    }

    public boolean removeReport(ReportRecord report) {
        // ReportRecord selects remove(Object), not remove(int).
        boolean removed = remove(report);
        if (removed) {
            fireChanged();
        }
        return removed;
    }

    /** Has each listening model hold the rows of this list again. */
    public void fireChanged() {
        // Iterating a copy lets a model add or remove itself while being refilled.
        for (ColumnedTableModel model : new ArrayList<ColumnedTableModel>(m_listeners)) {
            // Every model is cleared and refilled with all rows, even for a change of one row.
            model.clearRows();
            model.addRows((Collection) this);
        }
    }
}
