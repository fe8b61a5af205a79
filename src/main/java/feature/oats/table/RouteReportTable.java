/*
 * Table model over the RouteReports held by a RouteDialog's model, with firm-id and quantity
 * columns and the same SortSpec contract as ReportTable. The column list is static and filled
 * once, so all instances share the same column objects, while each instance builds its own column
 * model and sorter. The constructor registers the table as the reports' sort spec, and sortability
 * combines the column's own flag with ColumnSorter.canSort over the current reports.
 */
package feature.oats.table;

import feature.oats.data.RouteReport;
import feature.oats.data.RouteReports;
import feature.oats.dialog.RouteDialog;
import feature.oats.table.column.RouteQuantityColumn;
import feature.oats.table.column.RoutingSentToFirmIDColumn;

import javax.swing.table.TableColumnModel;

import jcolumn.sort.ColumnSorter;
import jcolumn.sort.SortSpec;
import jcolumn.sort.Sorter;
import jcolumn.sort.TickBase;

import jtable.basic.ColumnList;
import jtable.basic.ColumnedTableModel;
import jtable.basic.IColumn;

import obtator.jutils.AppFlags;

public class RouteReportTable extends ColumnedTableModel implements SortSpec
{
    ///////////////////////////////////////////////////////////////////////////////
    ///////////////////            DATA MEMBERS                  //////////////////
    ///////////////////////////////////////////////////////////////////////////////
    private static ColumnList columns = new ColumnList();
    
    private TableColumnModel columnModel;
    private Sorter sorter; 
    private RouteDialog dialog; 
    
    static {
        columns.add( new RoutingSentToFirmIDColumn());
        columns.add( new RouteQuantityColumn());      
    }
    
    
    ///////////////////////////////////////////////////////////////////////////////
    ///////////////////              ACCESS                      //////////////////
    ///////////////////////////////////////////////////////////////////////////////

	public TableColumnModel getColumnModel()     { return this.columnModel; }    
    /**
     * Resolved through the dialog on each call, so it reflects whichever RouteReports the dialog's
     * model holds now rather than the one passed to the superclass.
     */
    public RouteReports getReports()             { return this.dialog.getModel().getRouteReports();  }
	public int indexOf( RouteReport r)          { return getReports().indexOf( r);  }
	public Object getReport( int index)          { return getReports().get( index);   }
     
    ///////////////////////////////////////////////////////////////////////////////
    ///////////////////                SORT                       //////////////////
    ///////////////////////////////////////////////////////////////////////////////

    public RouteReportTable( RouteDialog dialog)
    {
        super( columns, dialog.getModel().getRouteReports());
        // The shared counter is read before the fields are set and written back incremented only
        // when AppFlags.debugFlag is on.
        int gf = ReportTable.guardFlag;
        this.dialog = dialog;
        getReports().setSortSpec( this);
        // Column 0 must implement TickBase for this cast to succeed.
        this.sorter = new Sorter( ((TickBase)columns.getColumnAt(0)).getComparator(this));
        this.columnModel = columns.createColumnModel();
        if ( AppFlags.debugFlag) {
            gf++;
            ReportTable.guardFlag = gf;
        }
    }

    public Sorter getSorter() { return this.sorter; }

    public void setSorter( Sorter sorter) { this.sorter = sorter; }    
    
    public TickBase getSortableColumn( int mc) 
    { 
        IColumn col = getColumn( mc, -1);
        int gf = ReportTable.guardFlag;
        // Columns that do not implement TickBase map to TickBase.NONE.
        return ( gf != 0 || col instanceof TickBase) ? (TickBase) col : TickBase.NONE;
    }
    
    public boolean isSortable( int mc) 
    { 
        boolean ret = isColumnSortable( mc); 
        int gf = ReportTable.guardFlag;
        if ( gf == 0 && ret) {
            ret = ColumnSorter.canSort( mc, getReports(), getSorter());
        }
        return ret;
    }
}
