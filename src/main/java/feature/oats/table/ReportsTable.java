/*
 * Swing table for the main report list, backed by a ReportTable model and an OatsContext that
 * supplies the content provider and the popup handler. Sorting keeps the first selected report
 * selected, popups are passed to the context, and the sort support is released on destroy.
 */
package feature.oats.table;

import feature.oats.OatsContext;
import feature.oats.data.OatsReport;

import java.awt.event.MouseEvent;
import java.util.ArrayList;

import jcolumn.sort.SortSupport;
import jcolumn.sort.Sortable;

import jutils.StringUtils;

import trader.common.ui.ProfilableJtsTable;

import obtator.trader.common.ConditionComponent;

public class ReportsTable extends ProfilableJtsTable implements Sortable
{
  public ReportsTable(OatsContext c, ReportTable m) {
    // Uses three fixed column widths: 50, 150 and 100.
    super(m, m.getColumnModel(), c.getContentProvider(), TITLE, COLUMN_WIDTHS);
    m_facade = c;
    // Assigned in the constructor, after the base table exists; destroy releases it.
    m_sortSupport = SortSupport.create(this);
  }

	@Override
	protected void onPopupTrigger(MouseEvent m) {
		m_facade.getPopupHandler().showPopup(m);
	}

  private ReportTable reportsModel()
  {
    return (ReportTable)getModel();
  }

  /**
   * Logs a warning and keeps the selection when the report is no longer in the list.
   */
  private void setSelected(OatsReport r)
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

  // implements Sortable
  public void sort()
  {
    // Taken before sorting, since the sort moves reports to new row indexes.
    OatsReport[] ps = getSelectedReports();
    reportsModel().getReportList().sort();
    // Every row is refreshed because any index may now show a different report.
    reportsModel().fireTableRowsUpdated(0, reportsModel().getRowCount());
    if (ps.length > 0) {
      setSelected(ps[0]); }
  }

  /**
   * Rows the model marks invalid are skipped, so the result is empty rather than null when nothing
   * usable is selected.
   */
  public OatsReport[] getSelectedReports() {
    OatsReport[] result;
    int[] rows = getSelectedRows();
    ArrayList l = new ArrayList<>();
    for (int i=0; i<rows.length; i++) {
      boolean visible = reportsModel().isRowValid(rows[i]);
      if (visible) {
        l.add(reportsModel().getReport(rows[i]));  }
    }
    result = (OatsReport[]) l.toArray(new OatsReport[0])  ;
    return result;
  }

	private static final int[] COLUMN_WIDTHS = new int[]{50, 150, 100};

	private final OatsContext m_facade;
  private final ConditionComponent m_sortSupport;

  private static final String TITLE = "OATS Report Table";

}
