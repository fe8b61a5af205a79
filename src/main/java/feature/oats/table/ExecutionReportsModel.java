/*
 * Table model that shows the route dialog's execution reports in three columns, date-time,
 * quantity and price, and decides row visibility through a column sort. The constructor gives the
 * shared columns and the dialog's execution reports to the base model, listens to that list, and
 * starts sorted on the first column; the table view takes its column model from getColumnModel.
 */
package feature.oats.table;

import feature.oats.data.ExecutionReport;
import feature.oats.data.ExecutionReports;
import feature.oats.dialog.RouteDialog;
import feature.oats.table.column.ExecutionDateTimeColumn;
import feature.oats.table.column.ExecutionPrice;
import feature.oats.table.column.ExecutionQuantity;

import javax.swing.table.TableColumnModel;

import jcolumn.sort.ColumnSort;
import jcolumn.sort.ColumnSorter;
import jcolumn.sort.SortSpec;
import jcolumn.sort.SortableColumn;

import jtable.basic.ColumnList;
import jtable.basic.ColumnedTableModel;
import jtable.basic.IColumn;

public class ExecutionReportsModel extends ColumnedTableModel implements SortSpec
{

  ////// constructors

  public ExecutionReportsModel(RouteDialog d)
  {
    // The list comes straight from the dialog because owner is not set until the next line.
    super(COLUMNS, d.getData().getExecutionReports());
    owner = d;
    getReports().addListener(this);
    // The first column, the date-time column, must be a SortableColumn or this cast throws.
    sorter = new ColumnSort(((SortableColumn)COLUMNS.getColumnAt(0)).createSortKey(this));
    columnModel = COLUMNS.createColumnModel();
  }

  ////// paraphernalia

  public TableColumnModel getColumnModel()
  {
    return columnModel;
  }

    ////// operations

    public ExecutionReports getReports()
    {
        // Fetched from the dialog each time rather than cached, so row indexes match whatever list
        // the data holds now.
        return owner.getData().getExecutionReports();
    }

  public int indexOfReport(ExecutionReport r)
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
   * Returns SortableColumn.NONE rather than null for a column that cannot be sorted.
   */
  public SortableColumn getColumn(int i) {
    IColumn tmpObject = columnAt(i, -1);
    return 
         !( tmpObject instanceof SortableColumn) 
        ? SortableColumn.NONE
        : ((SortableColumn)tmpObject);
  }

  /**
   * Invalid rows are hidden outright; valid rows are shown only if the sorter accepts them.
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
   * Shared by all instances; each constructor derives its own column model from it.
   */
  private static ColumnList COLUMNS = new ColumnList();

  static  {
      COLUMNS.add(new ExecutionDateTimeColumn());
      COLUMNS.add(new ExecutionQuantity());
      COLUMNS.add(new ExecutionPrice());
  }

}
