/*
 * Swing table over a DeskReportsModel that lists desk reports, returns the selected ones, re-sorts
 * the list while keeping a selection, and releases its sort support when destroyed. It reads rows
 * through the model's report list, and its column widths come from the cancel/replace column
 * classes.
 */
package feature.oats.table;

import feature.oats.data.DeskReport;
import feature.oats.table.column.CancelReplaceIDColumn;
import feature.oats.table.column.CancelReplaceSummaryColumn;

import java.util.ArrayList;

import jcolumn.sort.SortSupport;
import jcolumn.sort.Sortable;

import belvalio.IContentProvider;

import jutils.StringUtils;

import trader.common.ui.ProfilableJtsTable;

import obtator.trader.common.ConditionComponent;

public class DeskReportTable extends ProfilableJtsTable implements Sortable {

    private DeskReportsModel reportsModel() {
        return (DeskReportsModel) getModel();
    }

    public DeskReportTable(DeskReportsModel model, IContentProvider contentProvider) {
        super(model, model.getColumnModel(), contentProvider, TITLE, COLUMNS);

    }

    /**
     * Only rows the model calls valid are collected; with no selection the result is an empty
     * array, never null.
     */
    public DeskReport[] getSelectedReports() {
        int[] rows = getSelectedRows();
        ArrayList l = new ArrayList<>();
        for (int i = 0; i < rows.length; i++) {
            boolean visible = reportsModel().isRowValid(rows[i]);
            if (visible) {
                l.add(reportsModel().getReport(rows[i]));
            }
        }
        return (DeskReport[]) l.toArray(new DeskReport[0]);
    }

    @Override
    public void sort() {
        // Captured first because sorting changes which report sits at each row index.
        DeskReport[] ps = getSelectedReports();
        reportsModel().getReports().sort();
        // Refreshes every row, since after the sort any index may show another report.
        reportsModel().fireTableRowsUpdated(0, reportsModel().getRowCount());
        // Only the first captured report is reselected, so a multi-row selection shrinks to one
        // row.
        if (ps.length > 0) {
            setSelected(ps[0]);
        }
    }

    /**
     * An index of -1 means the report is missing from the list; that case is logged as a warning
     * and the selection stays as it was.
     */
    public void setSelected(DeskReport report) {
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

    private static final String TITLE = "Route Report Table";
    private static final int[] COLUMNS = {
            CancelReplaceIDColumn.DEFAULT_WIDTH,
            CancelReplaceSummaryColumn.DEFAULT_WIDTH,
    };

    /**
     * Created after the superclass constructor has run, so the sort support sees a fully built
     * table; destroy releases it after the base cleanup.
     */
    private final ConditionComponent m_sortSupport = SortSupport.create(this);
}
