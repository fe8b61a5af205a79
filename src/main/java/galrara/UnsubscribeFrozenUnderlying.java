/*
 * Reverses SubscribeFrozenUnderlying. It unsubscribes each option in the owner's frozen-option set
 * from FROZEN_TOP for the observer's price listener and publishes a REALFORFROZENOPT close with
 * NaN prices at the owner's current time. It then empties the set and resets the flag.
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
 * Unsubscribes the frozen options of the underlying from the frozen top of book
 * and clears the real price published for them.
 */
class UnsubscribeFrozenUnderlying implements Runnable
{

    final PriceObserver state;

    /**
     * Constructor.
     */
    UnsubscribeFrozenUnderlying(PriceObserver obs)
    {
        state = obs;
    }

    public void run() {
        Set<Instrument2> observers = PriceObserver.getOwner(state).getFrozenUnderlyingOptions(PriceObserver.getContractId(state));
        // Without the flag nothing was subscribed, so repeated runs do nothing.
        if(observers == null || PriceObserver.isFrozenUnderlyingSubscribed(state) == false) return;

        StringUtils.info("NIA: Unsubscribe frozen underlying " + PriceObserver.getContractId(state) + "/" + PriceObserver.getRefStoreKey(state));
        OptionModel opModel = AppContext.getInstance().getServices().getOptionModel();
        for (Instrument2 oper: observers)
        {
            opModel.unsubscribe(oper, PriceObserver.getPriceListener(state), MarketDataType.FROZEN_TOP);
        }

        PriceObserver.getOwner(state).publishClose(PriceObserver.getContractId(state), PriceObserver.getRefStoreKey(state),
                PriceObserver.getInstrument(state).getRefKey(),
                Double.NaN, Double.NaN, PriceObserver.getOwner(state).currentTime(), MarkPriceType.REALFORFROZENOPT);

        // Clearing must come after the loop, which needs the options in order to unsubscribe them.
        observers.clear();
        PriceObserver.setFrozenUnderlyingSubscribed(state, false);
    }

}
