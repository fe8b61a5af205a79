package feature.oats.data;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import jcolumn.sort.ColumnSort;
import jcolumn.sort.SortSpec;
import jcolumn.sort.SortableSource;

/**
 * The order reports of the store in the order of the table showing them.
 */
public class ReportList implements SortableSource {
    private final List<OatsReport> m_reports = new ArrayList<OatsReport>();
    private SortSpec m_sortSpec;

    public synchronized void setSortSpec(SortSpec sortSpec) {
        m_sortSpec = sortSpec;
    }

    @Override
    public synchronized List getRows() {
        // This is the backing list itself. Changes made through it skip add's duplicate check and
        // re-sort.
        return m_reports;
    }

    /** Sorts by the sort spec's current sorter; without one the order stays. */
    @Override
    public synchronized void sort() {
        ColumnSort sorter = m_sortSpec == null ? null : m_sortSpec.getSorter();
        Comparator comparator = sorter == null ? null : sorter.getEffectiveComparator();
        if (comparator != null) {
            m_reports.sort(comparator);
        }
    }

    public synchronized OatsReport getReport(int index) {
        // An index out of range gives null, not an exception.
        return index >= 0 && index < m_reports.size() ? m_reports.get(index) : null;
    }

    public synchronized int indexOf(OatsReport report) {
        return m_reports.indexOf(report);
    }

    public synchronized int size() {
        return m_reports.size();
    }

    /**
     * Package-level, so outside this package reports come in through ReportStore, which attaches
     * the row listeners.
     */
    synchronized void add(OatsReport report) {
        // A report already present, by equals, is ignored. Each real add re-sorts the whole list.
        if (!m_reports.contains(report)) {
            m_reports.add(report);
            sort();
        }
    }

    /**
     * Removing keeps the order, so no re-sort is needed.
     */
    synchronized boolean remove(OatsReport report) {
        return m_reports.remove(report);
    }
}
