/*
 * Converts and publishes one tick of bid, ask, last, close and mark prices for an active observer.
 * When the observer routes through the underlying, each valid price goes through the converter
 * found via the underlying mapping. A delta price is then stored on the underlying's market data
 * before its listeners fire. Without a converter, the contract joins the pending set and nothing
 * is published. Afterwards it takes one of three paths: a REALFORFROZENOPT close while a frozen
 * underlying is subscribed but the instrument is not frozen, all three messages for a pending
 * contract's first valid mark, or only the parts the flags select.
 */
package galrara;

import com.ib.jolt.ref.price.MarkPriceType;
import com.ib.jolt.util.LogWriter;

import torlerel.PriceConverter;

import jutils.StringUtils;

/**
 * Update NIA client with the un/frozen price.
 * When the observer uses the underlying, the prices are converted first.
 * 
 */
class GalraRaUpdate implements Runnable
{
    
    final PriceObserver state;
    final double bid;
    final double ask;
    final double last;
    final double close;
    final double markPrice;
    final String refKey;
    final long time;
    /**
     * The flags choose what a non-first tick publishes: lastFlag selects last, frozenFlag selects
     * close, bidFlag or askFlag selects bid-ask, and realFlag selects all three.
     */
    final boolean frozenFlag;
    final boolean realFlag;
    final boolean bidFlag;
    final boolean askFlag;
    final boolean lastFlag;

    /**
     * Constructor
     */
    GalraRaUpdate(PriceObserver obs, double bd, double ask, double last, double close, double mark, String refKey,
                      long epochTime, boolean frz, boolean rl, boolean b, boolean a, boolean l)
    {
        state = obs;
        this.bid = bd;
        this.ask = ask;
        this.last = last;
        this.close = close;
        this.markPrice = mark;
        this.refKey = refKey;
        this.time = epochTime;
        this.frozenFlag = frz;
        this.realFlag = rl;
        this.bidFlag = b;
        this.askFlag = a;
        this.lastFlag = l;
    }

    public void run() {
        // An inactive observer drops the tick without touching the pending set.
        if (!PriceObserver.isActive(state)) {
            return;
        }

        double op_bid = bid;
        double op_ask = ask;
        double op_last = last;
        double op_close = close;
        double op_markPrice = markPrice;

        if(PriceObserver.isUsingUnderlying(state)) {
            PriceConverter conv = null;

            // Without a mapping, conv stays null and the tick takes the pending path below.
            if (PriceObserver.getUnderlyingMapping(state) != null) {
                conv = (PriceConverter) PriceObserver.getInstrument(state).getMarketData().getConverters().get(
                        PriceObserver.getUnderlyingMapping(state).forInstrument(
                        PriceObserver.getInstrument(state)).getKey());
            }

            // the price passed on to the underlying
            double op_delta_price = Double.MAX_VALUE;

            // The tick is discarded, but the contract stays pending, so a later converted tick
            // with a valid mark is published in full by the pending branch.
            if(conv == null)
            {
                // no converter yet: mark this instrument as waiting for its first price
                PriceObserver.getOwner(state).getPendingContracts().add(PriceObserver.getContractId(state));
                return;
            }

            // convert the tick prices
            if (StringUtils.isValid(op_bid)) {
                op_bid = conv.convert(op_bid);
            }

            if (StringUtils.isValid(op_ask)) {
                op_ask = conv.convert(op_ask);
            }

            if (StringUtils.isValid(op_close)) {
                op_close = conv.convert(op_close);
                // The delta price is taken from close first, then last, then mark; each later
                // candidate replaces it only if isValidPrice rejects the current one. If none of
                // the three passes StringUtils.isValid, Double.MAX_VALUE is stored.
                op_delta_price = op_close;
            }

            if (StringUtils.isValid(op_last)) {
                op_last = conv.convert(op_last);
                if (!PriceObserver.isValidPrice(op_delta_price)) {
                    op_delta_price = op_last;
                }
            }

            if (StringUtils.isValid(op_markPrice)) {
                op_markPrice = conv.convert(op_markPrice);
                if (!PriceObserver.isValidPrice(op_delta_price)) {
                    op_delta_price = op_markPrice;
                }
            }

            // Keyed by this instrument's conid, so the underlying holds one delta price per
            // instrument and each tick overwrites the previous one.
            PriceObserver.getUnderlying(state).getMarketData().getDeltaPrices().put(
                    PriceObserver.getInstrument(state).getConid(), op_delta_price);

            // broadcast listener!
            PriceObserver.getUnderlying(state).getMarketData().fireChanged();
        }

        MarkPriceType mpt = PriceObserver.isFrozen(state) ? MarkPriceType.FROZEN : MarkPriceType.REAL;

        // On this path only a close carrying the converted mark is published. Neither the real
        // mark nor the real mark time is stored, and a pending contract leaves the pending set
        // only once its mark is valid.
        if (PriceObserver.isFrozenUnderlyingSubscribed(state) && !PriceObserver.isFrozen(state)) {
            PriceObserver.getOwner(state).publishClose(PriceObserver.getContractId(state), PriceObserver.getRefStoreKey(state),
                    refKey, op_markPrice, Double.NaN, time, MarkPriceType.REALFORFROZENOPT);

            if (PriceObserver.getOwner(state).getPendingContracts().contains(PriceObserver.getContractId(state)) == false) {
                return;
            }

            if (!PriceObserver.isValidPrice(op_markPrice)) { return; }

            PriceObserver.getOwner(state).getPendingContracts().remove(PriceObserver.getContractId(state));
            return;
        }

        // remember the last real mark price
        if(mpt == MarkPriceType.REAL) {
            // These are the values SubscribeFrozenUnderlying later publishes as a REALFORFROZENOPT
            // close.
            PriceObserver.setRealMarkPrice(state, Double.valueOf(op_markPrice));
            PriceObserver.setRealMarkTime(state, time);
        }

        // the first price after the subscription is published in full
        boolean notifyToIgnore = PriceObserver.getOwner(state).getPendingContracts().contains(PriceObserver.getContractId(state));
        // An invalid mark keeps the contract pending, so the full publish waits for a tick with a
        // valid mark. Invalid last, close, bid and ask values go out as NaN.
        if (notifyToIgnore)
        {
            if (!PriceObserver.isValidPrice(op_markPrice)) {
                return;
            }

            PriceObserver.getOwner(state).publishLast(PriceObserver.getContractId(state), PriceObserver.getRefStoreKey(state),
                    refKey,
                    op_markPrice,
                    PriceObserver.isValidPrice(op_last) ? op_last : Double.NaN,
                    time,
                    mpt);
            PriceObserver.getOwner(state).publishClose(PriceObserver.getContractId(state), PriceObserver.getRefStoreKey(state),
                    refKey,
                    op_markPrice,
                    PriceObserver.isValidPrice(op_close) ? op_close : Double.NaN,
                    time,
                    mpt);
            PriceObserver.getOwner(state).publishBidAsk(PriceObserver.getContractId(state), PriceObserver.getRefStoreKey(state),
                    refKey,
                    op_markPrice,
                    PriceObserver.isValidPrice(op_bid) ? op_bid : Double.NaN,
                    PriceObserver.isValidPrice(op_ask) ? op_ask : Double.NaN,
                    time,
                    mpt);
            LogWriter.Debug(this, new Object[]{"First price arrives ", PriceObserver.getContractId(state), mpt});

            // remove the instrument from the pending pool, we finally got the first price
            PriceObserver.getOwner(state).getPendingContracts().remove(PriceObserver.getContractId(state));
            return;
        }

        // receive partial ticks - update price as they arrive
        if (lastFlag || PriceObserver.isFrozen(state) || realFlag)
        {
            // Example: a real, non-frozen tick with only bidFlag set skips this and the close, and
            // publishes just bid-ask.
            PriceObserver.getOwner(state).publishLast(PriceObserver.getContractId(state), PriceObserver.getRefStoreKey(state),
                    refKey,
                    op_markPrice,
                    PriceObserver.isValidPrice(op_last) ? op_last : Double.NaN,
                    time,
                    mpt);
        }

        // Close is selected by frozenFlag, not by a close-specific flag.
        if (frozenFlag || PriceObserver.isFrozen(state) || realFlag)
        {
            PriceObserver.getOwner(state).publishClose(PriceObserver.getContractId(state), PriceObserver.getRefStoreKey(state),
                    refKey,
                    op_markPrice,
                    PriceObserver.isValidPrice(op_close) ? op_close : Double.NaN,
                    time,
                    mpt);
        }

        // A frozen observer publishes all three messages on every tick, whatever the flags.
        if (realFlag || PriceObserver.isFrozen(state) || askFlag || bidFlag)
        {
            PriceObserver.getOwner(state).publishBidAsk(PriceObserver.getContractId(state), PriceObserver.getRefStoreKey(state),
                    refKey,
                    op_markPrice,
                    PriceObserver.isValidPrice(op_bid) ? op_bid : Double.NaN,
                    PriceObserver.isValidPrice(op_ask) ? op_ask : Double.NaN,
                    time,
                    mpt);
        }
    }

}
