/*
 * Swing table over a RebalanceTable model, with multi-interval selection, a fixed column order and
 * sort support installed. The constructor registers the table as a TableListener on the model and
 * registers a QuoteRequest on the settings events; destroy undoes both and destroys the sort
 * support. Row add and remove events attach and detach market data buttons. An access-level change
 * on an AuctionData item queues an OverlineChangeTask. processOverlineChange decides, row by row,
 * whether the market data overline button is shown.
 */
package trader.rebalance.portfolio;

import java.awt.Window;

import javax.swing.ListSelectionModel;
import javax.swing.event.ChangeEvent;

import jclient.AuctionData;
import jclient.ColumnRow;
import jclient.AccessibleItem;
import jclient.PositionRow;
import jclient.Instrument2;
import jclient.record.IAccessLevelListener;

import pelbetec.ChartZoneKind;
import pelbetec.selection.Context;
import pelbetec.selection.InputDefaults;
import pelbetec.selection.Selection;
import pelbetec.selection.SelectionFilter;

import belvalio.WindowGroup;
import belvalio.event.SettingsListener;

import jtable.basic.TableFlags;
import jtable.basic.TableListener;
import jtable.jtsrow.JtsRow;
import jtable.overline.OverlineDataType;
import jtable.overline.OverlineModel;

import veldaren.TableComponents;

import jutils.StringUtils;

import jcolumn.sort.SortSupportFactory;
import jcolumn.sort.SortableTable;

import trader.common.data.table.DataTable;
import trader.common.data.table.RowChangeListener;
import trader.common.data.table.TableDataSource;
import trader.common.tag.ActionTags;
import trader.rebalance.RebalanceContext;

import obtator.trader.common.ConditionComponent;

import feature.mdbuttons.MarketDataButtons;
import feature.mdbuttons.MarketDataHost;

public class PortfolioTable extends DataTable implements RowChangeListener , SortableTable,
                 MarketDataHost, TableListener
{
	private static final String DEFAULT_NAME = "Portfolio Table";
	private final ConditionComponent m_sortSupport;

  public RebalanceTable model() {
  	return (RebalanceTable) getModel();
  }
  
  /**
   * Kept in a field so that destroy removes the same instance that the constructor added.
   */
  SettingsListener m_settingsListener = new QuoteRequest(this);
  
  public PortfolioTable( RebalanceContext context, RebalanceTable model, TableDataSource tp)
  {
  	super( context.getSession(), tp.getDataSource(), DEFAULT_NAME, model, tp, TableComponents.DEFAULT);
    addColumnConfigurePopup( 
    	context.getMenus().getColumnMenu( ActionTags.COLUMN_CONFIGURE.getTag()), 
    	Context.REBALANCE);

    setAutoCreateColumnsFromModel(false);
    
    setSelectionMode( ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
    getTableHeader().setReorderingAllowed( false);
    
    /* install sort support */
    m_sortSupport = SortSupportFactory.install(this);

    model().addTableListener( ( TableListener)this);
    control().getSettings().getEvents().addListener( m_settingsListener);
  }

  /**
   * Returns the model index of the row that MatchingRowFilter matches, or -1, in which case the
   * selection is left as it was.
   */
  public int setSelected( RebalanceItem row)
  {
  	int index = model().indexOf( new MatchingRowFilter( row));
    if ( index != -1)
    	getSelectionModel().setSelectionInterval( index, index);
    return index;
  }
  
  @Override
  public Selection[] getSelections(SelectionFilter f) {
    Window owner = InputDefaults.getWindow( this); 
		WindowGroup group = InputDefaults.getGroup( owner);     
		return ChartZoneKind.resolve( getSelectedDataRows(), group, owner, f);  
  }
  
  @Override
  public void destroy() {
  	control().getSettings().getEvents().removeListener( m_settingsListener);
  	// Taken before super.destroy(), which sets an empty model in the table's place.
  	RebalanceTable model = model();
  	super.destroy();
    m_sortSupport.destroy();
    model.removeTableListener( this);
  }

  public void addLine() {
  	// When the selected data row is not found in the model (index -1), nothing is selected or
  	// clicked.
  	int index = model().indexOfRow( getSelectedDataRow() );
    if ( index == -1) {
    	return;
    }
    getSelectionModel().setSelectionInterval( index, index);
    simulateUserClickOnUnderlying( index);
  }

  public void deleteLine() {
    model().onRowAction( getSelectedDataRow() );
  }

  /**Resort table*/
  public void sort() {
  	// Selection is saved as row objects, not indices, so the same rows are selected again after
  	// the resort has moved them.
  	ColumnRow[] sel = getSelectedDataRows();
    model().getSortModel().resort();
    model().fireTableRowsUpdated( 0, model().getRowCount() );
    setSelectedDataRows( sel);
  }


  @Override
  public OverlineModel createOverlineModel( OverlineDataType dataType)
  {
    return MarketDataButtons.createOverlineModel( dataType, false, false);
  }
  
  public void onAccessLevelChanged( AccessibleItem item, IAccessLevelListener.Action a) {
  	if ( !( item instanceof AuctionData) ) {
  		return;
  	}
  	// Only AuctionData items matter here; the overline update is deferred through
  	// StringUtils.invokeLater rather than done inline.
  	StringUtils.invokeLater( new OverlineChangeTask( this, item));
  }

  // enables or disables overline button 
  // based on row state - is row selected etc.
  @Override
  public void processOverlineChange( JtsRow r) {
  	PositionRow row = ( PositionRow)r;
    boolean isVisible = hasOverline( r, OverlineDataType.MARKET_DATA);
    boolean isSelected = row.isSelected();
    boolean hasAuction = false;
    
    // hasAuction stays false when the row has no instrument or its instrument has no auction data.
    if ( row.getInstrument() != null) {
      AuctionData d = row.getInstrument().getAuctionData();
      if ( d != null) {
      	hasAuction = row.getInstrument().getAuctionData().isActive();
      }
    }
    
    boolean subscribed = Instrument2.isSubscribable( row.getInstrument());
    // A row with no instrument has no market data.
    boolean hasMd = !subscribed && row.getInstrument() != null
        && MarketDataButtons.hasData( row.getInstrument().getAuctionData());
    
    /**Sync button visibility***/
    if ( isSelected ? hasMd : hasAuction) {
      if ( !isVisible) {
        setOverline( r, OverlineDataType.MARKET_DATA, true);
      }
    } else /**Set invisible***/ {
      // Any row whose button no longer applies is hidden.
      if ( isVisible) {
        setOverline( r, OverlineDataType.MARKET_DATA, false);
      }
    }
  }

  public void onRowRemoved( PositionRow row) {
    MarketDataButtons.detach( row, ( TableFlags)this);
  }

  public void onRowAdded( PositionRow row) {
    MarketDataButtons.attach(row, this);
  }

	@Override
	public void columnMarginChanged( ChangeEvent ev) {
	super.columnMarginChanged( ev);
	// model() is a cast of getModel(), so this guard covers margin changes that arrive while no
	// model is set.
	if ( model() == null ) {
		return;
	}
	model().refreshRange( 0, getRowCount() - 1 );
}

	/**
	 * Object-typed callbacks cast and delegate to the typed overloads, so a non-null argument of
	 * any other type throws ClassCastException.
	 */
	@Override
	public void onAccessLevelChanged( Object item, IAccessLevelListener.Action action) {
		onAccessLevelChanged( ( AccessibleItem)item, action);
	}

	@Override
  public void onRowAdded(Object row) {
  	onRowAdded( ( PositionRow)row);
  }

  @Override
  public void onRowRemoved(Object row) {
  	onRowRemoved( ( PositionRow)row);
  }
}
