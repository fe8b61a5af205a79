/*
 * Takes the frozen options the owner holds for the observer's contract and subscribes each one to
 * FROZEN_TOP with the observer's price listener. It then refreshes the instrument and sets the
 * frozen-underlying-subscribed flag. It stops early when there is no option set, when the flag is
 * already set, or when the observer routes through its underlying. When the set is not empty, it
 * first republishes the stored real mark as a REALFORFROZENOPT close.
 */
package galrara;

import com.ib.jolt.ref.price.MarkPriceType;

import java.util.Set;

import jccp.MarketDataType;

import jclient.AppContext;
import jclient.Instrument2;

import jutils.StringUtils;

import optionmodel.OptionModel;

/**
 * Subscribes the frozen options of the underlying to the frozen top of book
 * and publishes the stored real mark price.
 */
class SubscribeFrozenUnderlying implements Runnable
{

    final PriceObserver state;

    /**
     * Constructor.
     */
    SubscribeFrozenUnderlying(PriceObserver obs)
    {
        state = obs;
    }

    public void run() {
        Set<Instrument2> observers = PriceObserver.getOwner(state).getFrozenUnderlyingOptions(PriceObserver.getContractId(state));
        if(observers == null) { 
            return; 
        }

        // The flag is set only at the end of run, so this check keeps the same listener from being
        // subscribed twice.
        if (PriceObserver.isFrozenUnderlyingSubscribed(state) || PriceObserver.isUsingUnderlying(state)) {
            return;
        }

        // An empty set skips logging and publishing but still refreshes and sets the flag, so a
        // later run returns at the flag check.
        if(observers.size() > 0)
        {
            StringUtils.info("NIA: Subscribe frozen underlying " + PriceObserver.getContractId(state) + "/" + PriceObserver.getRefStoreKey(state));
            // The real mark is null until GalraRaUpdate has stored a REAL tick for this observer.
            if (PriceObserver.getRealMarkPrice(state) != null) {
                PriceObserver.getOwner(state).publishClose(PriceObserver.getContractId(state), PriceObserver.getRefStoreKey(state),
                        PriceObserver.getInstrument(state).getRefKey(),
                        PriceObserver.getRealMarkPrice(state).doubleValue(), Double.NaN, PriceObserver.getRealMarkTime(state),
                        MarkPriceType.REALFORFROZENOPT);
            }
        }
        OptionModel opModel = AppContext.getInstance().getServices().getOptionModel();
        for(Instrument2 op : observers)
        {
            opModel.subscribe(op, PriceObserver.getPriceListener(state), MarketDataType.FROZEN_TOP);
        }

        PriceObserver.getInstrument(state).refresh();
        PriceObserver.setFrozenUnderlyingSubscribed(state, true);
    }

}
