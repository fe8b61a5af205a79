/*
 * Sums one double over table rows. getDisplayValue resets the value to Double.MAX_VALUE as an
 * "empty" marker, passes itself to the collection from ValueOwner.accumulateAll, and returns null
 * if the value is still the marker afterwards. accumulate skips null rows, rows without an
 * instrument, non-RebalanceItem rows and the "BASE" row, and it ignores results of MAX_VALUE.
 */
package trader.rebalance.portfolio;

import jclient.ColumnRow;

import trader.common.data.table.RowAggregator;

abstract class AbstractValueAggregator implements RowAggregator {
	private double value;
	final ValueOwner owner;
	
  private AbstractValueAggregator( ValueOwner owner) {
	  this.owner = owner;
  }

	double getValue() {
		return value;
	}

	public abstract double computeValue( RebalanceItem row);
	public abstract String getName();

	public synchronized final Object getDisplayValue() {
  	this.value = Double.MAX_VALUE;
  	ValueOwner.accumulateAll( owner).add( this);
  	return this.value == Double.MAX_VALUE ? null : this.value;
  }

	public final void accumulate( ColumnRow row) {
		if ( row == null) {
			return;
		} else if ( row.getInstrument() == null) {
			return;
		} else if ( ! ( row instanceof RebalanceItem) ) {
			return;
		}	else if ( row.getSymbol() == "BASE" ) {
			return;
		}
		double rowValue = computeValue( (RebalanceItem)row);
  	if ( rowValue == Double.MAX_VALUE) {
  		return;
  	}
  	// The first row that contributes replaces the marker with zero, so one row worth 5 yields 5,
  	// not MAX_VALUE plus 5.
  	if ( this.value == Double.MAX_VALUE ) {
  		this.value = 0;
  	}
  	this.value += rowValue;
  }
	
}
