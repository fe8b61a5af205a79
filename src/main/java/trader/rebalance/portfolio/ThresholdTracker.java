/*
 * Listens for instrument updates and queues one ItemUpdateTask on the table's portfolio for each
 * updated instrument that is not IGNORED and whose position is selected. The synchronized pending
 * set keeps an instrument that is already waiting from being queued twice; ItemUpdateTask removes
 * it when it has run. The threshold starts at MAX_VALUE and is handed to new PositionItems.
 */
package trader.rebalance.portfolio;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import jclient.Instrument2;

import jfix.SecurityType;

import trader.common.data.ItemListener;

class ThresholdTracker implements ItemListener {
	private final Set pending;
	private double threshold;
	final RebalanceTable portfolio;
	
	ThresholdTracker( RebalanceTable portfolio) {
		this.portfolio = portfolio;
		pending = Collections.synchronizedSet( new HashSet() );
		threshold = Double.MAX_VALUE;
	}

	public void setThreshold( double threshold) {
		this.threshold = threshold;
	}
	
	public void onItemUpdated( Instrument2 item) {
		if ( item.getSecurityType() == SecurityType.IGNORED ) {
			return;
		}
		boolean added = RebalanceTable.isPositionSelected( portfolio, item);
		if ( !added ) {
			return;
		}
		added = pending.add( item);
		if ( !added) {
			return;
		}
  	RebalanceTable.getPortfolio( portfolio).addAsync( new ItemUpdateTask( this, item));
  }

	static double getThreshold( ThresholdTracker tracker) {
		return tracker.threshold;
	}

	static Set getPending( ThresholdTracker tracker) {
		return tracker.pending;
	}
}
