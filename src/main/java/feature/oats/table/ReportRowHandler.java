package feature.oats.table;

import feature.oats.data.OatsReport;
import feature.oats.data.ReportRecord;
import feature.oats.data.ReportRowListener;

/**
 * Repaints the row of a report of the table when the report changes.
 */
class ReportRowHandler implements ReportRowListener {
    final ReportTable table;

    ReportRowHandler(ReportTable table) {
        this.table = table;
    }

    @Override
    public void reportUpdated(ReportRecord report) {
        // Records that are not OATS reports are ignored; the table does not repaint for them.
        if (report instanceof OatsReport) {
            table.reportUpdated((OatsReport) report);
        }
    }
}
