/*
 * Publishes the observer's stored price as a frozen-underlying mark quote, but only while the
 * observer has a frozen underlying subscribed and is not routing prices through its underlying.
 * Before publishing, it removes the contract from the owner's pending set. For an option it also
 * divides the price by the instrument multiplier. It then chooses the key the quote is published
 * under.
 */
package galrara;

import com.ib.jolt.ref.price.FrozenOptUndQuote;
import com.ib.jolt.ref.price.Quote;
import com.ib.nia.refstore.RefStoreKey;

import jfix.SecurityType;

import jutils.StringUtils;

/**
 * Update the NIA with the frozen underlying price as a quote.
 *
 */
class FrozenUndQuoteUpdate implements Runnable {

    final PriceObserver state;
    /**
     * Raw price as received; run converts it to a per-unit mark only when the instrument is an
     * option.
     */
    final double price;
    final long time;
    final String refKey;

    /**
     * Constructor
     */
    FrozenUndQuoteUpdate(PriceObserver obs, double prc, long tm, String str) {
        state = obs;
        price = prc;
        time = tm;
        refKey = str;
    }

    public void run() {
        if (PriceObserver.isFrozenUnderlyingSubscribed(state) == false || PriceObserver.isUsingUnderlying(state)) {
            return;
        }

        double op_price = price;
        StringUtils.info("NIA: observe undConid " + PriceObserver.getContractId(state) + "/" + PriceObserver.getRefStoreKey(state)
                + " frozen price=" + op_price);

        // Pending marks a contract still waiting for its first price, so removing it here means a
        // later tick is not published as a first price.
        boolean isUnsub = PriceObserver.getOwner(state).getPendingContracts().contains(PriceObserver.getContractId(state));
        if(isUnsub) {
            PriceObserver.getOwner(state).getPendingContracts().remove(PriceObserver.getContractId(state));
        }

        // Example: an option price of 250.0 with a multiplier of 100 becomes a mark price of 2.5.
        if(SecurityType.OPTION.equals(PriceObserver.getInstrument(state).getSecType())) {
            // divide the option price by the multiplier
            op_price /= PriceObserver.getInstrument(state).getMultiplier();
        }

        Quote deviceQuote = new FrozenOptUndQuote(PriceObserver.getContractId(state), time);
        deviceQuote.setMarkPrice(op_price);

        // If the observer's key equals RefStoreKey.DEFAULT, a new key built from the constructor's
        // refKey is used instead.
        PriceObserver.getOwner(state).publishQuote(deviceQuote,
                RefStoreKey.DEFAULT.equals(PriceObserver.getRefStoreKey(state)) ?
                    new RefStoreKey(this.refKey) : PriceObserver.getRefStoreKey(state));
    }

}
