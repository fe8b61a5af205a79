/*
 * Posts a refresh action to the instrument's market data, then compares the observer's frozen flag
 * with the value read before the post to detect a transition. On a change to frozen for an
 * instrument without an underlying, it publishes a REALFORFROZENOPT close with NaN prices. On any
 * change it reattaches the market data and, when there is an underlying, updates it.
 */
package galrara;

import com.ib.jolt.ref.price.MarkPriceType;

import jutils.StringUtils;

/**
 * Refreshes the frozen state of the observed instrument
 * and updates its subscriptions when the state changes.
 */
class FrozenUnderlyingRefresh implements Runnable
{

    /**
     * The observer whose frozen state is refreshed.
     */
    final PriceObserver state;

    /**
     * Constructor
     */
    FrozenUnderlyingRefresh(PriceObserver obs)
    {
        state = obs;
    }

    @Override
    public void run() {
        // The checks below see a change only if isFrozen returns something different after post.
        boolean bef = PriceObserver.isFrozen(state);
        PriceObserver.getInstrument(state).getMarketData().post(new FrozenRefreshAction(this));


        if (PriceObserver.isFrozen(state) &&
                PriceObserver.isFrozen(state) != bef &&
                PriceObserver.getInstrument(state).hasUnderlying() == false) {
            StringUtils.info("NIA: remove real underlying for the frozen opt | " + PriceObserver.getContractId(state));
            PriceObserver.getOwner(state).publishClose(PriceObserver.getContractId(state), PriceObserver.getRefStoreKey(state),
                    PriceObserver.getInstrument(state).getRefKey(),
                    Double.NaN, Double.NaN, PriceObserver.getOwner(state).currentTime(), MarkPriceType.REALFORFROZENOPT);
        }

        // Unchanged state stops here, so attachData and updateUnderlying run only on transitions.
        if (PriceObserver.isFrozen(state) == bef) {
            return;
        }

        PriceObserver.attachData(state, PriceObserver.getInstrument(state).getMarketData(), true);

        if (PriceObserver.getInstrument(state).hasUnderlying()) {
            PriceObserver.updateUnderlying(state, PriceObserver.getInstrument(state));
        }
    }
}
