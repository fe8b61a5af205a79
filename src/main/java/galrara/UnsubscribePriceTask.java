/*
 * Tears down an observer's price subscription in order. It drops the contract from the pending
 * set, releases the underlying when routing through it, detaches the quote, tick and price
 * listeners, and then handles frozen-underlying state. An instrument without an underlying
 * unsubscribes its own frozen options. An option is removed from its underlying's frozen-option
 * set, and if it was present, it is unsubscribed from FROZEN_TOP for each of the underlying's
 * observers that has a frozen underlying subscribed. The three observer flags are reset last.
 */
package galrara;

import com.ib.jolt.ref.contract.ContractID;
import com.ib.jolt.util.LogWriter;

import torlerel.DataPublisher;

import java.util.Set;

import jccp.MarketDataType;

import jclient.AppContext;
import jclient.AuctionData;
import jclient.Instrument2;

/**
 * Remove the price from memory and return the instrument to the normal state.
 *
 */
class UnsubscribePriceTask implements Runnable
{
    /**
     * The observer whose price subscription is removed.
     */
    final PriceObserver state;

    /**
     * Constructor.
     */
    UnsubscribePriceTask(PriceObserver obs)
    {
        state = obs;
    }

    /**
     * Unsubscribe from price updates for the given observer.
     * An option is also removed from the frozen options of its underlying.
     */
    public void run() {
        if (!state.isSubscribed())
            return;

        ContractID opNewguid = new ContractID(PriceObserver.getInstrument(state).getConid());
        LogWriter.Debug(this, new Object[]{"Unsubscribe price " + opNewguid + " / " + PriceObserver.getContractId(state)});
        Set<ContractID> obsses = PriceObserver.getOwner(state).getPendingContracts();
        // This keeps a late GalraRaUpdate tick for this contract from being handled as a first
        // price.
        obsses.remove(PriceObserver.getContractId(state));

        if (PriceObserver.isUsingUnderlying(state)) {
            PriceObserver.releaseUnderlying(state);
        }

        DataPublisher publisher = AppContext.getInstance().getServices().getDataPublisher();
        AuctionData opData = PriceObserver.getInstrument(state).getMarketData();

        opData.removeQuoteListener(PriceObserver.getQuoteListener(state));
        publisher.unsubscribe(PriceObserver.getInstrument(state), PriceObserver.getTickListener(state));
        opData.unsubscribe(PriceObserver.getPriceListener(state));

        if(!PriceObserver.getInstrument(state).hasUnderlying())
        {
            // Returns early inside that call unless this observer has a frozen underlying
            // subscribed.
            PriceObserver.unsubscribeFrozenUnderlying(state);
        }
        else
        {
            ContractID guid = new ContractID(PriceObserver.getInstrument(state).getUnderlyingConid()); // underlying
            Set<PriceObserver> set = PriceObserver.getOwner(state).getObservers(guid);
            // A null set means no observers are registered for the underlying, so there is nothing
            // to unsubscribe.
            if(set != null)
            {
                Set<Instrument2> devices = PriceObserver.getOwner(state).getFrozenUnderlyingOptions(guid);
                boolean removed = false;
                if (devices != null)
                {
                    // The set's own monitor guards the removal; other code touching the set must
                    // lock the same object to be excluded.
                    synchronized (devices)
                    {
                        removed = devices.remove(PriceObserver.getInstrument(state));
                    }
                }
                // If the option was not in the set, the FROZEN_TOP unsubscribes are skipped.
                if(removed){
                    for(PriceObserver device : set)
                    {
                        if(PriceObserver.isFrozenUnderlyingSubscribed(device))
                        {
                            // unsubscribe this option from the frozen top of book
                            AppContext.getInstance().getServices().getOptionModel().unsubscribe(
                                    PriceObserver.getInstrument(state), PriceObserver.getPriceListener(device), MarketDataType.FROZEN_TOP);
                        }
                    }
                }
            }
        }

        // The flags are reset even when earlier steps found nothing to remove.
        PriceObserver.setFrozenUnderlyingSubscribed(state, false);
        PriceObserver.setUsingUnderlying(state, false);
        PriceObserver.setSubscribed(state, false);
    }
}
