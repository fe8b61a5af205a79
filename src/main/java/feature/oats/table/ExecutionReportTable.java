/*
 * Swing table over an ExecutionReportsModel that returns the selected execution reports, re-sorts
 * the list while keeping the first selected report selected, and releases its sort support when
 * destroyed. Its width array is taken from the cancel/replace column classes, while the columns
 * themselves come from the model.
 */
package feature.oats.table;

import feature.oats.data.ExecutionReport;
import feature.oats.table.column.CancelReplaceIDColumn;
import feature.oats.table.column.CancelReplaceSummaryColumn;

import java.util.ArrayList;

import jcolumn.sort.SortSupport;
import jcolumn.sort.Sortable;

import belvalio.IContentProvider;

import jutils.StringUtils;

import trader.common.ui.ProfilableJtsTable;

import obtator.trader.common.ConditionComponent;

public class ExecutionReportTable extends ProfilableJtsTable implements Sortable {

    private ExecutionReportsModel reportsModel() {
        return (ExecutionReportsModel) getModel();
    }

    public ExecutionReportTable(ExecutionReportsModel model, IContentProvider contentProvider) {
        super(model, model.getColumnModel(), contentProvider, TITLE, COLUMNS);

    }

    /**
     * Skips rows the model marks invalid, so the array may be shorter than the selection and is
     * empty when nothing is selected.
     */
    public ExecutionReport[] getSelectedReports() {
        int[] rows = getSelectedRows();
        ArrayList l = new ArrayList<>();
        for (int i = 0; i < rows.length; i++) {
            boolean visible = reportsModel().isRowValid(rows[i]);
            if (visible) {
                l.add(reportsModel().getReport(rows[i]));
            }
        }
        return (ExecutionReport[]) l.toArray(new ExecutionReport[0]);
    }

    @Override
    public void sort() {
        // Saved before the sort, because afterwards the same row indexes may point to other
        // reports.
        ExecutionReport[] ps = getSelectedReports();
        reportsModel().getReports().sort();
        // Signals that any row may now show a different report.
        reportsModel().fireTableRowsUpdated(0, reportsModel().getRowCount());
        // Only the first saved report is reselected, at the index it now has.
        if (ps.length > 0) {
            setSelected(ps[0]);
        }
    }

    /**
     * When the report is not found, a warning is logged and the current selection is kept.
     */
    public void setSelected(ExecutionReport report) {
        int index = reportsModel().indexOfReport(report);
        if (index == -1) {
            StringUtils.warning("can't find report [" + report + "]");
        } else {
            getSelectionModel().setSelectionInterval(index, index);
        }
    }

    @Override
    public void destroy() {
        super.destroy();
        m_sortSupport.destroy();
    }

    private static final String TITLE = "Execution Report Table";
    private static final int[] COLUMNS = {
            CancelReplaceIDColumn.DEFAULT_WIDTH,
            CancelReplaceSummaryColumn.DEFAULT_WIDTH,
    };

    /**
     * Initialized after the superclass constructor returns; destroy releases it after the base
     * table's own cleanup.
     */
    private final ConditionComponent m_sortSupport = SortSupport.create(this);
}
