/*
 * Swing table over a CancelReplaceReportsModel that returns the selected reports, re-sorts the
 * report list while keeping the first selected report selected, and releases its sort support on
 * destroy. Row indexes in the selection are positions in the model's report list, so sorting moves
 * what each index points at.
 */
package feature.oats.table;

import feature.oats.data.CancelReplaceReport;
import feature.oats.table.column.CancelReplaceIDColumn;
import feature.oats.table.column.CancelReplaceSummaryColumn;

import java.util.ArrayList;

import jcolumn.sort.SortSupport;
import jcolumn.sort.Sortable;

import belvalio.IContentProvider;

import jutils.StringUtils;

import trader.common.ui.ProfilableJtsTable;

import obtator.trader.common.ConditionComponent;

public class CancelReplaceTable extends ProfilableJtsTable implements Sortable {

    private CancelReplaceReportsModel reportsModel() {
        return (CancelReplaceReportsModel) getModel();
    }

    public CancelReplaceTable(CancelReplaceReportsModel model, IContentProvider contentProvider) {
        super(model, model.getColumnModel(), contentProvider, TITLE, COLUMNS);

    }

    /**
     * Rows the model marks invalid are skipped, so the result can be shorter than the selection
     * and is empty when nothing is selected.
     */
    public CancelReplaceReport[] getSelectedReports() {
        int[] rows = getSelectedRows();
        ArrayList l = new ArrayList<>();
        for (int i = 0; i < rows.length; i++) {
            boolean visible = reportsModel().isRowValid(rows[i]);
            if (visible) {
                l.add(reportsModel().getReport(rows[i]));
            }
        }
        return (CancelReplaceReport[]) l.toArray(new CancelReplaceReport[0]);
    }

    @Override
    public void sort() {
        // The selection is taken before sorting because rows move; afterwards only the first of
        // the previously selected reports is reselected at its new index.
        CancelReplaceReport[] ps = getSelectedReports();
        reportsModel().getReports().sort();
        // Tells listeners that any row may now hold a different report.
        reportsModel().fireTableRowsUpdated(0, reportsModel().getRowCount());
        if (ps.length > 0) {
            setSelected(ps[0]);
        }
    }

    /**
     * Finds the report by its position in the list; if it is no longer there a warning is logged
     * and the selection is left unchanged.
     */
    public void setSelected(CancelReplaceReport report) {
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

    private static final String TITLE = "Cancel Replace Table";
    private static final int[] COLUMNS = {
            CancelReplaceIDColumn.DEFAULT_WIDTH,
            CancelReplaceSummaryColumn.DEFAULT_WIDTH,
    };

    /**
     * Built by a field initializer, which runs after the superclass constructor, and released in
     * destroy after the base cleanup.
     */
    private final ConditionComponent m_sortSupport = SortSupport.create(this);
}
