/*
 * Table model that shows the owning route dialog's cancel/replace reports in two columns and
 * decides row visibility through a column sort. The constructor hands the shared column list and
 * report list to the base model, registers itself as a listener on that list and starts with a
 * sort keyed on the first column. The table view takes its column model from getColumnModel.
 */
package feature.oats.table;

import feature.oats.data.CancelReplaceReport;
import feature.oats.data.CancelReplaceReports;
import feature.oats.dialog.RouteDialog;
import feature.oats.table.column.CancelReplaceIDColumn;
import feature.oats.table.column.CancelReplaceSummaryColumn;

import javax.swing.table.TableColumnModel;

import jcolumn.sort.ColumnSort;
import jcolumn.sort.ColumnSorter;
import jcolumn.sort.SortSpec;
import jcolumn.sort.SortableColumn;

import jtable.basic.ColumnList;
import jtable.basic.ColumnedTableModel;
import jtable.basic.IColumn;

public class CancelReplaceReportsModel extends ColumnedTableModel implements SortSpec
{

  ////// constructors

  public CancelReplaceReportsModel(RouteDialog d)
  {
    // The list is read straight from the dialog because owner is not yet set, so getReports cannot
    // be used until the next line.
    super(COLUMNS, d.getData().getCancelReplaceReports());
    owner = d;
    getReports().addListener(this);
    // The first column must be a SortableColumn or this cast throws; the static block adds the ID
    // column first.
    sorter = new ColumnSort(((SortableColumn)COLUMNS.getColumnAt(0)).createSortKey(this));
    columnModel = COLUMNS.createColumnModel();
  }

  ////// paraphernalia

  public TableColumnModel getColumnModel()
  {
    return columnModel;
  }

    ////// operations

    public CancelReplaceReports getReports()
    {
        // Read from the dialog on each call rather than cached, so it follows whatever list the
        // dialog's data holds at that moment.
        return owner.getData().getCancelReplaceReports();
    }

  public int indexOfReport(CancelReplaceReport r)
  {
    return getReports().indexOf(r);
  }

  public Object getReport(int rowIndex)
  {
    return getReports().get(rowIndex);
  }

  //// SortSpec

  public ColumnSort getSorter()
  {
    return sorter;
  }

  public void setSorter(ColumnSort s)
  {
    this.sorter = s;
  }


  /**
   * A column that is not sortable is reported as SortableColumn.NONE rather than null.
   */
  public SortableColumn getColumn(int i) {
    IColumn tmpObject = columnAt(i, -1);
    return 
         !( tmpObject instanceof SortableColumn) 
        ? SortableColumn.NONE
        : ((SortableColumn)tmpObject);
  }

  /**
   * Invalid rows are hidden without consulting the sorter; valid rows show only when the current
   * sort accepts them.
   */
  public boolean isRowVisible(int row) {
    return
        !isRowValid(row)
        ? false
        : ColumnSorter.accepts(row, getReports(), getSorter());
  }

  //// members

  private ColumnSort sorter;

  private TableColumnModel columnModel;

  private RouteDialog owner;

  /**
   * Shared by every instance; each constructor builds its own column model from it.
   */
  private static ColumnList COLUMNS = new ColumnList();

  static  {
      COLUMNS.add(new CancelReplaceIDColumn());
      COLUMNS.add(new CancelReplaceSummaryColumn());
  }

}
