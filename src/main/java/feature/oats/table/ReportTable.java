/*
 * Presents the context's report list as a sortable Swing table model with id, order and date-time
 * columns. Construction runs in a fixed order: the sorter is built from the first column's
 * comparator, the table installs itself as the list's SortSpec and sorts once, and only then are
 * the row and collection listeners added to the store. The package-private reportAdded,
 * reportUpdated and reportRemoved methods turn report changes into single-row insert, update and
 * delete events at the report's position in the list. dispose undoes the registration and must be
 * called to detach the table from the store and the list.
 */
package feature.oats.table;

import feature.oats.OatsContext;
import feature.oats.data.OatsReport;
import feature.oats.data.ReportList;
import feature.oats.data.ReportRowListener;
import feature.oats.data.ReportStore;
import feature.oats.data.ReportsListener;
import feature.oats.table.column.ReportDateTimeColumn;
import feature.oats.table.column.ReportIdColumn;
import feature.oats.table.column.ReportOrderColumn;

import javax.swing.table.TableColumnModel;

import jcolumn.sort.ColumnSorter;
import jcolumn.sort.SortSpec;
import jcolumn.sort.SortableSource;
import jcolumn.sort.Sorter;
import jcolumn.sort.TickBase;

import jtable.basic.ColumnList;
import jtable.basic.ColumnedTableModel;
import jtable.basic.IColumn;

import jutils.StringUtils;

public class ReportTable extends ColumnedTableModel implements SortSpec
{
    ///////////////////////////////////////////////////////////////////////////////
    ///////////////////            DATA MEMBERS                  //////////////////
    ///////////////////////////////////////////////////////////////////////////////
    private final OatsContext context;
    private final ReportList reportList; 
    private final TableColumnModel columnModel;
    private final ReportsListener collectionListener;
    private final ReportRowListener reportListener;
    private Sorter sorter; 
    
    ///////////////////////////////////////////////////////////////////////////////
    ///////////////////            CONSTRUCTION                  //////////////////
    ///////////////////////////////////////////////////////////////////////////////

    public static ReportTable create( OatsContext context)
    {
        // The column order fixes the model indexes: the id column is index 0, so it also supplies
        // the default sorter.
        ColumnList cl = new ColumnList();
        cl.add( new ReportIdColumn());
        cl.add( new ReportOrderColumn());
        cl.add( new ReportDateTimeColumn());
        return new ReportTable( context, cl);
    }
    
    private ReportTable( OatsContext context, ColumnList cl)
    {
        super( cl);
        // Column 0 must implement TickBase or this cast throws; ReportIdColumn does, through
        // AbstractReportColumn.
        this.sorter = new Sorter( ((TickBase)cl.getColumnAt(0)).getComparator(this));
        this.context = context;
        this.reportList = context.getReportList(); 
        this.columnModel = cl.createColumnModel();
        // The sort spec is set and the list sorted before any listener exists, so the initial
        // order is in place before a row event can fire.
        this.reportList.setSortSpec( this);
        this.reportList.sort();
        this.reportListener = new ReportRowHandler( this);
        this.collectionListener = new ReportsHandler( this);
        // Registration comes last so the handlers become reachable only after every final field is
        // assigned.
        registerListeners();        
    }
    
    private void registerListeners()
    {
        // Only the row listener is added while holding the StringUtils lock; dispose removes it
        // under the same lock.
        synchronized ( StringUtils.getLock()) {
            getStore().addRowListener( this.reportListener); 
        }
        getStore().addReportsListener( this.collectionListener);   
    }
    
    public void dispose()
    {
        synchronized ( StringUtils.getLock()) {
            getStore().removeRowListener( this.reportListener);
        }
        getStore().removeReportsListener( this.collectionListener);
        // Clearing the sort spec drops the list's reference back to this table.
        this.reportList.setSortSpec( null);
    }
        
    ///////////////////////////////////////////////////////////////////////////////
    ///////////////////              ACCESS                      //////////////////
    ///////////////////////////////////////////////////////////////////////////////

	public TableColumnModel getColumnModel()  { return this.columnModel; }
	public OatsReport getReport( int i)      { return this.reportList.getReport( i); }
	public int indexOf( OatsReport r)        { return this.reportList.indexOf( r); }

	public SortableSource getReportList() { return this.reportList; }
    private ReportStore getStore()      { return this.context.getReportStore(); }
    /**
     * Shared by this class and RouteReportTable; every check in both takes the normal path only
     * while it is zero, and RouteReportTable's constructor increments it when AppFlags.debugFlag
     * is set.
     */
    public static int guardFlag;   
    
    ///////////////////////////////////////////////////////////////////////////////
    ///////////////////           EVENT LISTENER                 //////////////////
    ///////////////////////////////////////////////////////////////////////////////
    
    void reportAdded(OatsReport r) 
    {
        int gf = guardFlag;
        // The report must already be in the list; -1 means it was not found, so no event fires and
        // a warning is logged instead.
        int idx = indexOf( r); 
        if ( gf == 0 && idx != -1)
        {
            fireTableRowsInserted( idx, idx);
            // The row listener is attached to the report only after its row has been announced as
            // inserted.
            r.addRowListener( this.reportListener);
        } else {
            StringUtils.warn( "report is not added to collection yet [" + r + "]");
        } 
        
    }
    
    void reportUpdated(OatsReport r) 
    {
        int gf = guardFlag;
        int idx = indexOf( r); 
        if ( gf == 0 && idx != -1) {
            fireTableRowsUpdated( idx, idx);
        } else {
            StringUtils.warn( "unknown report [" + r + "]");   
        }
    }
    
    /**
     * Taking the index as a parameter lets the delete event fire for a report the list may no
     * longer contain; an index of -1 skips the event and logs a warning.
     */
    void reportRemoved( int index, OatsReport r) 
    {
        if ( index != -1) {
            r.removeRowListener( this.reportListener);
            fireTableRowsDeleted( index, index);
            if ( guardFlag == 0) {
                return;
            }
        }
        StringUtils.warn( "unknown report [" + r + "]");        
    }
    
    ///////////////////////////////////////////////////////////////////////////////
    ///////////////////                SORT                       //////////////////
    ///////////////////////////////////////////////////////////////////////////////

    public void setSorter( Sorter sorter) { this.sorter = sorter; }

    public Sorter getSorter() { return this.sorter; }
    
    public TickBase getSortableColumn( int mc) 
    { 
        IColumn col = getColumn( mc, -1); 
        // Columns that do not implement TickBase yield TickBase.NONE instead of a failed cast.
        return ( guardFlag != 0 || col instanceof TickBase) ? (TickBase) col : TickBase.NONE;
    }
     
    public boolean isSortable( int mc) 
    { 
        int gf = guardFlag;
        boolean ret = isColumnSortable( mc); 
        // A column flagged sortable stays sortable only if ColumnSorter also accepts it for the
        // current rows and sorter.
        if ( gf == 0 && ret) {
            ret = ColumnSorter.canSort( mc, getReportList().getRows(), getSorter());
        }

        return ret;
    }
}
