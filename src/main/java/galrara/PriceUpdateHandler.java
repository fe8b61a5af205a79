/*
 * Feeds market data into a PriceObserver. Price samples from onTick and auction events from
 * onChange are checked against the owner's contract and registry, then passed to applyPrice or
 * applyAuction. Readiness is delegated to the owner, and every tick tag is accepted.
 */
package galrara;

import torlerel.TickTag;

import jclient.AuctionData;
import jclient.ChangeListener2;
import jclient.DataEvent;

import jclient.record.RecordListener;

import optionmodel.PriceSample;
import optionmodel.TagFilter;

class PriceUpdateHandler implements ChangeListener2, TagFilter, RecordListener {
    final PriceObserver owner;

    PriceUpdateHandler( PriceObserver owner) {
        this.owner = owner;
    }

    @Override public boolean isReady() {
        return (PriceObserver.isReady( owner));
    }

    @Override public boolean accepts( TickTag tick) {
        return true;
    }

    @Override public void onTick( PriceSample sample) {
        boolean branchFlag = DebugFlags.enabled;
        
        double price = sample.getPrice();
        
        // Samples whose price fails isValidPrice are dropped here and never reach the owner.
        if( PriceObserver.isValidPrice( price)) {
            if( ( branchFlag) || ( PriceObserver.getContract( owner) != null)) {
                if( ( branchFlag) || ( PriceObserver.getRegistry( owner) != null)) {
                    String symbol = PriceObserver.getContract( owner).getName();
                    long time = sample.getTime();
                    PriceObserver.applyPrice( owner, price, symbol, time);
                }
            }
        }
    }

    @Override public void onChange( DataEvent event) {
        boolean branchFlag = DebugFlags.enabled;
        
        if( ( branchFlag) || ( PriceObserver.getContract( owner) != null)) {
            if( PriceObserver.getRegistry( owner) != null) {
                // The event is cast without a check, so onChange expects only AuctionData; passing
                // false sets this path apart from SubscribeTask, which passes true right after
                // registering the auction data.
                AuctionData auction = ((AuctionData) event);
                PriceObserver.applyAuction( owner, auction, false);
            }
        }
    }

}
