package galrara;

import com.ib.jolt.ref.contract.ContractID;

import java.util.Set;

import jccp.MarketDataType;

import jclient.AppContext;
import jclient.AuctionData;
import jclient.Instrument2;

import jutils.StringUtils;

/**
 * Reacts to the frozen state of an option by subscribing or unsubscribing
 * the observers of its underlying.
 *
 */
class FrozenOptionObserver implements Runnable
{
    
    final PriceObserver state;
    final Instrument2 option;

    /**
     * Constructor.
     */
    FrozenOptionObserver(PriceObserver obs, Instrument2 op)
    {
        state = obs;
        option = op;
    }

    public void run() {
        AuctionData undData = option.getMarketData();
        // This is the option's own frozen state, and it is taken as the underlying's.
        boolean undFrozen = undData.isFrozen();

        ContractID guid = new ContractID(option.getUnderlyingConid());
        Set<PriceObserver> devices = PriceObserver.getOwner(state).getObservers(guid);

        Set<Instrument2> frozOpts = PriceObserver.getOwner(state).getFrozenOptions(guid);

        if(undFrozen) {
            // subscribe options to this frozen underlying
            int guids = frozOpts.size();
            // The first frozen option of an underlying is logged as freezing it.
            if(guids == 0){
                StringUtils.info("NIA: Underlying " + guid + " frozen as option " +
                        option.getConid() + " frozen");
            }
            frozOpts.add(option);

            // this is a frozen underlying, and it can be shared to multiple options
            for(PriceObserver device : devices)
            {
                // Unsubscribed observers, and those already on the frozen feed, only add this
                // option. Any other observer gets a full frozen subscription.
                if (!device.isSubscribed()) {
                    AppContext.getInstance().getServices().getOptionModel().subscribe(
                            option, PriceObserver.getPriceListener(device), MarketDataType.FROZEN_TOP);
                } else if (PriceObserver.isFrozenUnderlyingSubscribed(device)) {
                    AppContext.getInstance().getServices().getOptionModel().subscribe(
                            option, PriceObserver.getPriceListener(device), MarketDataType.FROZEN_TOP);
                } else {
                    PriceObserver.subscribeFrozenUnderlying(device);
                }
                // Every observer is marked frozen-subscribed, including ones that were not
                // subscribed.
                PriceObserver.setFrozenUnderlyingSubscribed(device, true);
            }

            return;
        }

        // remove the option from this underlying frozen options pool
        frozOpts.remove(option);

        // the underlying is not frozen anymore
        for(PriceObserver device : devices)
        {
            if(PriceObserver.isFrozenUnderlyingSubscribed(device))
            {
                StringUtils.info("NIA: Underlying " + guid + "/" + PriceObserver.getRefStoreKey(device) + " unfrozen as option " +
                        option.getConid() + " unfrozen");
                // This unsubscribes every frozen option of the underlying and clears the shared
                // set.
                PriceObserver.unsubscribeFrozenUnderlying(device);
            }

            boolean opdatabid = device.isSubscribed();
            if (opdatabid) {
                // subscribe again to the market data of the observed instrument
                PriceObserver.getInstrument(device).getMarketData().subscribe(PriceObserver.getPriceListener(device), 100);

                PriceObserver.setSubscribed(device, true);
            }
        }
    }
}
