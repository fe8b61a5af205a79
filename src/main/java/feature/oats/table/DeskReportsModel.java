/*
 * Table model that shows the route dialog's desk reports in four columns, ID, receive date, type
 * and quantity, and decides which rows are visible through a column sort. The constructor passes
 * the shared column list and the dialog's desk reports to the base model, listens to that list,
 * and starts sorted on the first column; the matching table view takes its column model from here.
 */
package feature.oats.table;

import feature.oats.data.DeskReport;
import feature.oats.data.DeskReports;
import feature.oats.dialog.RouteDialog;
import feature.oats.table.column.DeskIDColumn;
import feature.oats.table.column.DeskQuantityColumn;
import feature.oats.table.column.DeskReceiveDateColumn;
import feature.oats.table.column.DeskTypeColumn;

import javax.swing.table.TableColumnModel;

import jcolumn.sort.ColumnSort;
import jcolumn.sort.ColumnSorter;
import jcolumn.sort.SortSpec;
import jcolumn.sort.SortableColumn;

import jtable.basic.ColumnList;
import jtable.basic.ColumnedTableModel;
import jtable.basic.IColumn;

public class DeskReportsModel extends ColumnedTableModel implements SortSpec
{

  ////// constructors

  public DeskReportsModel(RouteDialog d)
  {
    // Reads the list from the dialog directly because owner is assigned only on the next line.
    super(COLUMNS, d.getData().getDeskReports());
    owner = d;
    getReports().addListener(this);
    // Casts the first column to SortableColumn, so the ID column added first in the static block
    // must stay sortable or construction throws.
    sorter = new ColumnSort(((SortableColumn)COLUMNS.getColumnAt(0)).createSortKey(this));
    columnModel = COLUMNS.createColumnModel();
  }

  ////// paraphernalia

  public TableColumnModel getColumnModel()
  {
    return columnModel;
  }

    ////// operations

    public DeskReports getReports()
    {
        // Re-read from the dialog's data on every call, so indexes and rows always refer to its
        // current list.
        return owner.getData().getDeskReports();
    }

  /**
   * Returns the report's position in the list, which the table uses as a row index; the table
   * treats -1 as not found.
   */
  public int indexOfReport(DeskReport r)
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
   * Non-sortable columns come back as SortableColumn.NONE instead of null, so callers need no null
   * check.
   */
  public SortableColumn getColumn(int i) {
    IColumn tmpObject = columnAt(i, -1);
    return 
         !( tmpObject instanceof SortableColumn) 
        ? SortableColumn.NONE
        : ((SortableColumn)tmpObject);
  }

  /**
   * A row is visible only if it is valid and the current sort accepts it; invalid rows never reach
   * the sorter.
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
   * One list shared by all instances; each model builds its own column model from it in the
   * constructor.
   */
  private static ColumnList COLUMNS = new ColumnList();

  static  {
      COLUMNS.add(new DeskIDColumn());
      COLUMNS.add(new DeskReceiveDateColumn());
      COLUMNS.add(new DeskTypeColumn());
      COLUMNS.add(new DeskQuantityColumn());
  }

}
