/*
 * Summary row kept under the "BASE" symbol and rendered as total cash. Its weight is 100 minus the
 * item weights of all PositionItem rows, and its market value is that percentage of the settings'
 * nlv. Entering an amount in column 42 converts it to a percent. Through setValue, the
 * non-included position items are then rescaled so they absorb the change. Editing is allowed only
 * when the account is not locked and some non-included position has a value.
 */
package trader.rebalance.portfolio;

import java.awt.Color;
import java.awt.Component;
import java.text.ParseException;

import javax.swing.JLabel;
import javax.swing.table.TableCellEditor;

import jclient.OrderCreator;
import jclient.ColumnRow;
import jclient.Instrument2;

import jcolumn.Column;
import jcolumn.ExpandableRow;

import ji18n.Language;

import jtable.basic.IColumn;
import jtable.basic.MiscCellEditor;
import jtable.jtsrow.RowContext;
import jtable.row.RowAction;

import jutils.StringUtils;

class TotalBaseRow extends SummaryRow implements ExpandableRow {
	@Override
  public boolean isIncluded() {
	  return false;
  }
	
	TotalBaseRow( RebalanceTable model, double targetPercent) {
    super(model, "BASE", Instrument2.SUBTOTAL_TYPE, targetPercent);
  }
	
	@Override
	public boolean isExcludedRow( RebalanceItem row) {
		return false;
	}

	@Override
	public String getDisplayName() {
		return getBaseName();
	}
	
	/** The symbol the row is made with and its target is kept under in a model. */
	static String getTotalSymbol() {
		return "BASE";
	}

	static String getBaseName() {
    return "Total_BASE";
  }
	
	/**
	 * Weight is a percent: a weight of 20 with an nlv of 100000 gives 20 * 100000 * 0.01 = 20000.
	 */
	@Override
  public double getMarketValue() {
    return getWeight() * getContext().getSettings().getNlv() * 0.01;
  }
  
	@Override
	public void setValue( double value, boolean unary) {
	  super.setValue( value, unary);
	  if ( value == Double.MAX_VALUE) {
	  	return;
	  }
	  if ( unary) {
	  	rebalanceItems( value / 100);
	  }
	}
	
  @Override
  public double getWeight() {
  	// Example: items weighing 50 and 30 leave 100 - 80 = 20 for this row.
  	double totalItemsWeight = 0;
  	for ( Object o: getTable().getRows()) {
  		if ( !( o instanceof PositionItem) ) {
  			continue;
  		}
  		PositionItem item = ( PositionItem)o;
  		totalItemsWeight += SubtotalRow.getItemWeight( ( RebalanceItem)item);
  	}
  	return 100. - totalItemsWeight;
  }
  
	public void setTargetPercent( double weight) {
		// Stores the weight without rebalancing, because unary is false.
		updateWeight( weight);
		super.setValue( weight, false);	  
	}

  @Override
  public int getRowType() {
    return 2;
  }

	@Override
	public void accumulate( OrderCreator creator) {
		
	}

	@Override
	public void renderCell( RowContext ctx, IColumn column, Component comp, boolean selected, boolean cellFocused) {
		super.renderCell( ctx, column, comp, selected, cellFocused);
		// In the base column, the label gets the sign icon and a translated "TOTAL CASH" text.
		if ( comp instanceof JLabel && column instanceof Column && isBaseColumn( ( Column)column) ) {
			totalIcon.create( 4, getSignChar(), comp.getForeground(), true);
			( ( JLabel)comp).setIcon( totalIcon );
			( ( JLabel)comp).setText( 
				Language.getString("TOTAL") + " " 
				+ Language.getString( "CASH" ) );
		}
		if ( getColumnIndex( column) != 42) {
			return;
		}
		// Column 42 switches to black on white whenever a weight is available.
		double tw = getWeight();
		if ( tw != Double.MAX_VALUE) {
	    comp.setBackground( Color.WHITE);
	    comp.setForeground( Color.BLACK);
		}
  }

	@Override
	public String getSignChar() {
		// '-' in cash mode, '+' otherwise.
		char _char = getTable().getRebalancer().getPortfolio().isCashMode() ? '-' : '+';
		return String.valueOf( _char);
	}

  /**
   * Counts only positions that are not included and whose nlv, rounded to 2 places, is nonzero.
   */
  private boolean hasHoldings() {
	  for ( Object o : getTable().getRows()) {
		  if ( !( o instanceof PositionItem) ) {
			  continue;
		  }
		  PositionItem item = (PositionItem) o;
		  if ( item.isIncluded() ) {
			  continue;
		  }
		  if ( StringUtils.round( item.getNlv(), 2) != 0 ) {
			  return true;
		  }
	  }
	  return false;
  }

	@Override
  public boolean isEditable( RowContext rctx, IColumn column) {
		// A locked account, or no qualifying holdings, makes every column read-only; otherwise
		// only columns 42 and 45 can be edited.
		if ( getContext().getPermissions().isLocked( getContext().getAccountName() ) ) {
			return false;
		}
	  if ( !hasHoldings() ) {
		  return false;
	  }
	  switch ( getColumnIndex( column)) {
	  case 42:
	  case 45:
	  	return true;
		default:
	  	return false;
	  }
  }
	
	@Override
	public TableCellEditor getCellEditor( RowContext ctx, IColumn column) {
		switch ( getColumnIndex( column)) {
		case 42:
			return MiscCellEditor.NUMERIC_EDITOR;
		case 45:
			return super.getCellEditor( ctx, column);
		}
		return null;
	}
	
	@Override
	public void setCellValue( RowContext ctx, IColumn column, Object value) {
		switch ( getColumnIndex( column)) {
		case 42:
			try {
				double totalValue = getContext().getSettings().getNlv();
				// The entered amount becomes a percent of nlv: 25000 / 100000 * 100 = 25. When nlv
				// is missing or zero, MAX_VALUE is passed, so setValue skips rebalancing.
				double newWeight = totalValue == Double.MAX_VALUE || totalValue == 0 ? Double.MAX_VALUE : StringUtils.parseDouble( value.toString() ) / totalValue * 100.;
				setValue( newWeight, true);
			} catch ( ParseException e ) {
				StringUtils.logError( "error on parser[" + value + "]", new Object[] { e });
			}
			break;
		case 45:
			super.setCellValue( ctx, column, value);
			return;
		default:
			return;
		}
	}
	
	/**
	 * Returns -1 for columns that are not a Column, which matches no case in the switches.
	 */
	private static int getColumnIndex( IColumn column) {
		int colIndex = -1;
		if ( column instanceof Column) {
			colIndex = ( ( Column)column).getIndex();
		}
		return colIndex;
	}
	
	/**
	 * newTotalWeight is a fraction. Rebalanceable, non-included positions are valued at quantity
	 * times price, and included positions contribute their weight minus their nlv.
	 */
	private void rebalanceItems( double newTotalWeight) {
		double unchangedItemsValue = 0;
		double changedItemsPercentage = 0;
  	for ( Object o : getTable().getRows()) {
  		if ( !( o instanceof PositionItem) ) {
  			continue;
  		}
  		if ( !( ( ColumnRow)o).getInstrument().getType().isRebalanceable() ) {
  			continue;
  		}
  		if ( !( ( PositionItem) o).isIncluded() ) {
  			unchangedItemsValue += (( ColumnRow)o).getInstrument().getQuantity() * 
  				( ( ColumnRow)o).getInstrument().getPrice();
  			continue;
  		}
  		PositionItem item = ( PositionItem) o;
  		changedItemsPercentage += ( item.getWeight() - item.getNlv() ) / 100;
  	}
  	
  	double nlv = getContext().getSettings().getNlv();
  	double oldTotalWeight = super.getMarketValue() / nlv;
  	unchangedItemsValue = unchangedItemsValue / nlv;
  	// Example: nlv 100000, unchanged value 60000 (0.6), old total 0.2, new 0.3, changed 0. W_x =
  	// 0.6 - 0.1 - 0 = 0.5, so the factor is 0.5 / 0.6, about 0.833.
  	double W_x = unchangedItemsValue - ( newTotalWeight - oldTotalWeight) - changedItemsPercentage;
    double propC_x = W_x / unchangedItemsValue;

    for ( Object o : getTable().getRows()) {
  		if ( !( o instanceof PositionItem) ) {
  			continue;
  		}
  		PositionItem item = ( PositionItem) o;
  		if ( item.isIncluded() ) {
  			continue;
  		}
  		// With that factor, an item with an nlv of 30 is set to 25; items whose rounded value does
  		// not change are skipped.
  		double _newWeight = propC_x * item.getNlv();
      double _nlv = StringUtils.round( _newWeight, 2);
      double _oldValue = StringUtils.round( item.getNlv(), 2);
      if ( _nlv == _oldValue) {
      	continue;
      }
  		item.setValue( _nlv, false);
  		( (ColumnRow)o).update();
    }  	
	}

	public void onToggle( RowAction action) {
		// Shows all accounts only when the portfolio is not in cash mode, then refreshes the
		// rebalancer view.
		RebalanceTable model = getTable();
		boolean acceptCash = getTable().getRebalancer().getPortfolio().isCashMode();
		model.setShowAllAccounts( !acceptCash );
		getTable().getRebalancer().getView().refresh();
  }
  
}
