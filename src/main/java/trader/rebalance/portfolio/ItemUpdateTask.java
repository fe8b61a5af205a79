/*
 * Applies one instrument update to the tracker's RebalanceTable. An existing row for the
 * instrument is updated in place. Otherwise a PositionItem is built from the tracker's threshold,
 * the symbol's nlv and the current allocation, and inserted at index 0.
 */
package trader.rebalance.portfolio;

import jclient.ColumnRow;
import jclient.Instrument2;

import trader.common.data.table.InstrumentKey;

class ItemUpdateTask implements Runnable {
	final Instrument2 item;
  final ThresholdTracker owner;

	ItemUpdateTask( ThresholdTracker owner, Instrument2 item) {
	  this.owner = owner;
	  this.item = item;
  }
	
	@Override
	public void run() {
		ColumnRow row = owner.portfolio.findRow( new InstrumentKey( item));
		if ( row == null) {
			// With a current allocation set, the dirty-set check makes sure each symbol is marked
			// dirty only once.
			if ( owner.portfolio.getCurrentAllocation() != null
					&& !RebalanceTable.getDirtyRows( owner.portfolio).contains( item.getSymbol() ) ) {
				RebalanceTable.markDirty( owner.portfolio, item.getSymbol() );
				RebalanceTable.getDirtyRows( owner.portfolio).add( item.getSymbol() ) ;				
			}
			row = new PositionItem( owner.portfolio, item, ThresholdTracker.getThreshold( owner), RebalanceTable.nlv( owner.portfolio, "" + item.getSymbol()), owner.portfolio.getCurrentAllocation() );
			owner.portfolio.insertRow( row, 0);			
		} else {
			row.update();	
		}
		// Removing the instrument from pending lets ThresholdTracker queue it again on its next
		// update.
		ThresholdTracker.getPending( owner).remove( item);
	}
}
