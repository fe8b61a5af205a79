package feature.oats.table;

import feature.oats.data.OatsReport;
import feature.oats.data.ReportsListener;

/**
 * Inserts and deletes the rows of the table as reports are added to and removed from the store.
 */
class ReportsHandler implements ReportsListener {
    final ReportTable table;

    ReportsHandler(ReportTable table) {
        this.table = table;
    }

    @Override
    public void reportAdded(OatsReport report) {
        table.reportAdded(report);
    }

    @Override
    public void reportRemoved(int index, OatsReport report) {
        // The index is passed on unchanged; it is the sorted position before the removal.
        table.reportRemoved(index, report);
    }
}
