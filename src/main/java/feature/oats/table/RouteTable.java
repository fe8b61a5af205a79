/*
 * Swing table over a RouteReportTable model that returns the selected route reports, re-sorts the
 * report list while keeping the first selected report selected, and releases its sort support on
 * destroy. Its column widths are taken from the cancel/replace column classes.
 */
package feature.oats.table;

import feature.oats.data.RouteReport;
import feature.oats.table.column.CancelReplaceIDColumn;
import feature.oats.table.column.CancelReplaceSummaryColumn;

import java.util.ArrayList;

import jcolumn.sort.SortSupport;
import jcolumn.sort.Sortable;

import belvalio.IContentProvider;

import jutils.StringUtils;

import trader.common.ui.ProfilableJtsTable;

import obtator.trader.common.ConditionComponent;

public class RouteTable extends ProfilableJtsTable implements Sortable {

  private RouteReportTable reportsModel()
  {
    return (RouteReportTable)getModel();
  }

  public RouteTable(RouteReportTable model, IContentProvider contentProvider)
  {
    super(model, model.getColumnModel(), contentProvider, TITLE, COLUMNS);

  }

  /**
   * Only valid rows are collected, so the result may be shorter than the selection and is empty
   * when nothing is selected.
   */
  public RouteReport[] getSelectedReports() {
    int[] rows = getSelectedRows();
    ArrayList l = new ArrayList<>();
    for (int i=0; i<rows.length; i++) {
      boolean visible = reportsModel().isRowValid(rows[i]);
      if (visible) {
        l.add(reportsModel().getReport(rows[i]));  }
    }
    return  (RouteReport[])l.toArray(new RouteReport[0])  ;
  }

  @Override
  public void sort()
  {
    // Captured before sorting because row indexes change; afterwards only the first of these
    // reports is reselected.
    RouteReport[] ps = getSelectedReports();
    reportsModel().getReports().sort();
    // Refreshes every row, since any index may now hold another report.
    reportsModel().fireTableRowsUpdated(0, reportsModel().getRowCount());
    if (ps.length > 0) {
      setSelected(ps[0]); }
  }

  /**
   * Looks the report up in the model; if it is missing a warning is logged and the selection is
   * left unchanged.
   */
  public void setSelected(RouteReport r)
  {
    int index = reportsModel().indexOf(r);
    if (index == -1)
    {
      StringUtils.warning("can't find report ["+r+"]");
    }
    else
    {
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
   * Built after the superclass constructor has run and released in destroy after the base cleanup.
   */
  private final ConditionComponent m_sortSupport = SortSupport.create(this);
}
