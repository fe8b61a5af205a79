/*
 * Summary row in the base currency that is never included. Its weight adds the weights of
 * TotalBaseRow rows and subtracts the item weights of the other summary rows. TotalBaseRow is
 * tested first because it is also a SummaryRow.
 */
package trader.rebalance.portfolio;

import jclient.AppContext;
import jclient.ColumnRow;
import jclient.Instrument2;

public class SubtotalRow extends SummaryRow {
	public SubtotalRow( RebalanceTable model, double targetPercent) {
	  super( model, AppContext.getInstance().getSettings().getBaseCurrency(), Instrument2.SUBTOTAL_TYPE, targetPercent);
  }

	@Override
  public boolean isIncluded() {
	  return false;
  }
  
  @Override
  public double getWeight() {
  	// Example: a TotalBaseRow with weight 40 and one other summary row with weight 25 gives 40 -
  	// 25 = 15.
  	double sum = 0.0;
  	for ( Object o: getTable().getRows()) {
  		boolean markedItem = ( o instanceof TotalBaseRow);
  		if ( markedItem) {
  			sum += ( ( TotalBaseRow)o).getWeight();
  			continue;
  		}
  		markedItem = ( o instanceof SummaryRow);
  		if ( !markedItem) {
  			continue;
  		}
    	ColumnRow row = ( ColumnRow)o;
    	if ( row.getSymbol() == getSymbol() ) {
    		continue;
    	}
    	sum -= getItemWeight( ( RebalanceItem)( SummaryRow)o);
  	}
  	return sum;
  }

  public static double getItemWeight( RebalanceItem rebalance) {
    // A weight of MAX_VALUE means none is set, so the row's nlv is used instead.
    double asset = rebalance.getWeight() == Double.MAX_VALUE
      ? rebalance.getNlv() : rebalance.getWeight();
    return asset;
  }
}
