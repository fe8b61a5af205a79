package feature.oats.data;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Holds the order reports of the session in a sorted list; tells collection listeners of reports
 * added and removed, and has row listeners told of every change of a stored report.
 */
public class ReportStore {
    private final ReportList m_list;
    /**
     * Copy-on-write lets listeners be added or removed while notifications are going out.
     */
    private final List<ReportsListener> m_reportsListeners = new CopyOnWriteArrayList<ReportsListener>();
    private final List<ReportRowListener> m_rowListeners = new CopyOnWriteArrayList<ReportRowListener>();

    public ReportStore(ReportList list) {
        m_list = list;
    }

    public ReportList getReportList() {
        return m_list;
    }

    public void addReport(OatsReport report) {
        // Row listeners are attached before the report is listed and announced, so a change during
        // reportAdded already reaches them.
        for (ReportRowListener listener : m_rowListeners) {
            report.addRowListener(listener);
        }
        // The list ignores a report it already holds, but reportAdded is still called again for
        // it.
        m_list.add(report);
        for (ReportsListener listener : m_reportsListeners) {
            listener.reportAdded(report);
        }
    }

    public void removeReport(OatsReport report) {
        // The index is taken before removal, so reportRemoved gets the row the report had.
        int index = m_list.indexOf(report);
        if (!m_list.remove(report)) {
            return;
        }
        for (ReportsListener listener : m_reportsListeners) {
            listener.reportRemoved(index, report);
        }
        // Row listeners are detached only after reportRemoved, so changes during that call still
        // reach them.
        for (ReportRowListener listener : m_rowListeners) {
            report.removeRowListener(listener);
        }
    }

    /** The listener is told of changes of every report stored now or later. */
    public void addRowListener(ReportRowListener listener) {
        // The store's list does not skip duplicates. Each record does, so a report gets a listener
        // only once.
        m_rowListeners.add(listener);
        for (Object report : m_list.getRows()) {
            ((OatsReport) report).addRowListener(listener);
        }
    }

    public void removeRowListener(ReportRowListener listener) {
        m_rowListeners.remove(listener);
        for (Object report : m_list.getRows()) {
            ((OatsReport) report).removeRowListener(listener);
        }
    }

    public void addReportsListener(ReportsListener listener) {
        m_reportsListeners.add(listener);
    }

    public void removeReportsListener(ReportsListener listener) {
        m_reportsListeners.remove(listener);
    }
}
