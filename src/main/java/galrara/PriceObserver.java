package galrara;

import com.ib.jolt.ref.contract.ContractID;
import com.ib.nia.refstore.RefStoreKey;

import feature.dividends.DividendsSnapshot;

import jclient.AppContext;
import jclient.AuctionData;
import jclient.Contract2;
import jclient.Instrument2;

import jutils.StringUtils;

import optionmodel.order.FutureParams;

import torlerel.IndexValueByFuturesTick;

/**
 * Observes the prices of one instrument for the NIA client: keeps the subscription state and
 * the frozen/underlying flags that the tasks of this package read and write, and hands the
 * prices to its owner, which publishes them.
 */
class PriceObserver {

    /** Maps an instrument to the tick tag under which its price converter is kept. */
    interface UnderlyingMapping {
        FutureParams forInstrument(Instrument2 instrument);
    }

    private final DebugFlags owner;
    private final Instrument2 instrument;
    private final ContractID contractId;
    private final RefStoreKey refStoreKey;
    private final String key;
    private final PriceUpdateHandler handler;
    private final FrozenStateListener frozenListener;

    private DebugFlags registry;
    private Contract2 contract;
    private Contract2 primary;
    private Contract2 observed;
    private Double current;
    private Object subscription;
    private IndexValueByFuturesTick futuresTick;
    private int flags;
    private boolean subscribePending;
    private StopCallback stopCallback;
    private Instrument2 underlying;
    private UnderlyingMapping underlyingMapping;
    private Double realMarkPrice;
    private long realMarkTime;

    /**
     * These flags are volatile so that a write on one thread is seen by reads on another; the
     * fields above have no such guarantee.
     */
    private volatile boolean subscribed;
    private volatile boolean active = true;
    private volatile boolean frozen;
    private volatile boolean frozenUnderlyingSubscribed;
    private volatile boolean usingUnderlying;

    /**
     * The observer starts active, unsubscribed and pending; prepareSubscription ends the pending
     * state.
     */
    PriceObserver(DebugFlags owner, Instrument2 instrument, RefStoreKey refStoreKey) {
        this.owner = owner;
        // The registry starts as the owner and finish() sets it to null, so getRegistry returns
        // null after finish.
        this.registry = owner;
        this.instrument = instrument;
        // An instrument that is not a Contract2 leaves contract null until setObserved supplies
        // one.
        this.contract = instrument instanceof Contract2 ? (Contract2) instrument : null;
        this.contractId = new ContractID(instrument.getConid());
        // A null key falls back to DEFAULT, so the key text below never holds "null".
        this.refStoreKey = refStoreKey == null ? RefStoreKey.DEFAULT : refStoreKey;
        // The format is "<contractId>/<refStoreKey>"; getRequestKey prefixes it with "NIA:".
        this.key = contractId + "/" + this.refStoreKey;
        this.handler = new PriceUpdateHandler(this);
        this.frozenListener = new FrozenStateListener(this);
        // While this is true canFinish returns false; a stop in this state has to wait for
        // prepareSubscription.
        this.subscribePending = true;
    }

    /** Starts the price subscription. */
    void subscribe() {
        new SubscribeTask(this).run();
    }

    /** Stops the price subscription and the observer. */
    void stop() {
        // The three tasks run synchronously on the calling thread in this order; the observer task
        // comes after both unsubscribes.
        new UnsubscribePriceTask(this).run();
        new UnsubscribeTask(this).run();
        new StopObserverTask(this).run();
    }

    boolean isSubscribed() {
        return subscribed;
    }

    /** Ends the observer: it no longer takes or publishes prices. */
    void finish() {
        // Clearing active makes isReady and isActive false before the owner drops the observer.
        active = false;
        registry = null;
        owner.removeObserver(this);
    }

    /** Gives up the observer after an error. */
    void abort() {
        StringUtils.warn("NIA: abort observer " + key);
        // Only a live subscription is unsubscribed, but finish() runs either way.
        if (subscribed) {
            new UnsubscribePriceTask(this).run();
        }
        finish();
    }

    static DebugFlags getOwner(PriceObserver o) {
        return o.owner;
    }

    static DebugFlags getRegistry(PriceObserver o) {
        return o.registry;
    }

    static Instrument2 getInstrument(PriceObserver o) {
        return o.instrument;
    }

    static Contract2 getContract(PriceObserver o) {
        return o.contract;
    }

    static ContractID getContractId(PriceObserver o) {
        return o.contractId;
    }

    static RefStoreKey getRefStoreKey(PriceObserver o) {
        return o.refStoreKey;
    }

    static String getKey(PriceObserver o) {
        return o.key;
    }

    static String getRequestKey(PriceObserver o) {
        return "NIA:" + o.key;
    }

    static Double getCurrent(PriceObserver o) {
        return o.current;
    }

    static void setPrimary(PriceObserver o, Contract2 ec) {
        o.primary = ec;
    }

    static void setObserved(PriceObserver o, Contract2 ec) {
        o.observed = ec;
        // A null contract clears observed and leaves the last known contract in place.
        if (ec != null) {
            o.contract = ec;
        }
    }

    /** Rebuilds the futures tick and notifies the contract's listeners. */
    static void refresh(PriceObserver o) {
        new RefreshTask(o).run();
    }

    static Object getSubscription(PriceObserver o) {
        return o.subscription;
    }

    static IndexValueByFuturesTick getFuturesTick(PriceObserver o) {
        return o.futuresTick;
    }

    static void setFutures(PriceObserver o, IndexValueByFuturesTick tick) {
        o.futuresTick = tick;
    }

    static int getFlags(PriceObserver o) {
        return o.flags;
    }

    /** A futures tick whose fallback params carry the symbol, currency and dividends. */
    static IndexValueByFuturesTick createFuturesTick(int flags, String symbol, String currency,
            DividendsSnapshot dividends) {
        // For example, symbol "XYZ", currency "EUR" and no dividends give "XYZ;EUR;". The trailing
        // separator stays when dividends are absent.
        String params = symbol + ";" + currency + ";" + (dividends == null ? "" : dividends.encode());
        return new IndexValueByFuturesTick(new FutureParams(flags, params));
    }

    static boolean isSubscribePending(PriceObserver o) {
        return o.subscribePending;
    }

    /** Takes the subscription out of the pending state; a deferred stop runs now. */
    static void prepareSubscription(PriceObserver o) {
        // Pending is cleared first, so canFinish is already true when the deferred stop below
        // runs.
        o.subscribePending = false;
        o.subscription = optionmodel.SubscriptionManager.getInstance().subscribe(getRequestKey(o));
        o.owner.getPendingContracts().add(o.contractId);
        StopCallback cb = o.stopCallback;
        if (cb != null) {
            // The callback is cleared before it runs, so each stored callback runs at most once,
            // even if it sets a new one.
            o.stopCallback = null;
            cb.run();
        }
    }

    static void setStopCallback(PriceObserver o, StopCallback cb) {
        o.stopCallback = cb;
    }

    static boolean canFinish(PriceObserver o) {
        return !o.subscribePending;
    }

    /**
     * One handler serves the auction, distributor, price and tick roles, so all four getters
     * return the same object.
     */
    static PriceUpdateHandler getAuctionListener(PriceObserver o) {
        return o.handler;
    }

    static PriceUpdateHandler getDistributor(PriceObserver o) {
        return o.handler;
    }

    static PriceUpdateHandler getPriceListener(PriceObserver o) {
        return o.handler;
    }

    static PriceUpdateHandler getTickListener(PriceObserver o) {
        return o.handler;
    }

    static FrozenStateListener getQuoteListener(PriceObserver o) {
        return o.frozenListener;
    }

    /** Reads the frozen state of the observed data. */
    static void refreshState(PriceObserver o) {
        AuctionData data = o.instrument.getMarketData();
        // With no market data, the frozen flag keeps its last value.
        if (data != null) {
            o.frozen = data.isFrozen();
        }
    }

    /** Re-sends the current price to the subscribers of this observer's key. */
    static void refreshSubscription(PriceObserver o) {
        if (o.contract != null) {
            o.contract.fireUpdate();
        }
    }

    static boolean isReady(PriceObserver o) {
        return o.active && o.subscribed;
    }

    /** Applies the auction state: the frozen flag and the mark/bid/ask/last/close prices. */
    static void applyAuction(PriceObserver o, AuctionData auction, boolean initial) {
        // A null auction changes nothing and publishes nothing.
        if (auction == null) {
            return;
        }
        // The first snapshot only records the flag. Later snapshots compare against it, and on a
        // change the refresh below rebuilds the subscriptions instead of this method setting the
        // flag.
        if (initial) {
            o.frozen = auction.isFrozen();
        } else if (auction.isFrozen() != o.frozen) {
            // the refresh reads the new state itself and rebuilds the subscriptions
            new FrozenUnderlyingRefresh(o).run();
        }
        double bid = auction.getBid();
        double ask = auction.getAsk();
        double last = auction.getLastPrice();
        double close = auction.getClose();
        double mark = auction.getMarkPrice();
        // The update carries o.frozen as it stands after any refresh. Only bid, ask and last are
        // checked for validity; close and mark are passed as they are.
        new GalraRaUpdate(o, bid, ask, last, close, mark, o.instrument.getRefKey(), o.owner.currentTime(),
                o.frozen, initial, isValidPrice(bid), isValidPrice(ask), isValidPrice(last)).run();
    }

    /** A single price tick: kept as the current value and published as the mark. */
    static void applyPrice(PriceObserver o, double price, String symbol, long time) {
        // The current value is stored before publishing, so getCurrent already shows this price
        // during the update.
        o.current = Double.valueOf(price);
        // A single tick is published as both last and mark. Bid, ask and close go out as NaN
        // marked invalid, and last is marked valid without a check.
        new GalraRaUpdate(o, Double.NaN, Double.NaN, price, Double.NaN, price, symbol, time,
                o.frozen, false, false, false, true).run();
    }

    static Instrument2 getUnderlying(PriceObserver o) {
        return o.underlying;
    }

    static UnderlyingMapping getUnderlyingMapping(PriceObserver o) {
        return o.underlyingMapping;
    }

    static boolean isActive(PriceObserver o) {
        return o.active;
    }

    static boolean isFrozen(PriceObserver o) {
        return o.frozen;
    }

    /**
     * Called when the frozen state of the observed data changes: the subscriptions follow the
     * new state, and an option moves its underlying's observers to or from the frozen feed.
     */
    static void onFrozenStateChanged(PriceObserver o) {
        // An observer that has finished, or has no market data yet, ignores the change.
        if (!o.active || o.instrument.getMarketData() == null) {
            return;
        }
        new FrozenUnderlyingRefresh(o).run();
        // Only an instrument with an underlying moves its underlying's observers between feeds.
        if (o.instrument.hasUnderlying()) {
            new FrozenOptionObserver(o, o.instrument).run();
        }
    }

    static boolean isFrozenUnderlyingSubscribed(PriceObserver o) {
        return o.frozenUnderlyingSubscribed;
    }

    static void setFrozenUnderlyingSubscribed(PriceObserver o, boolean on) {
        o.frozenUnderlyingSubscribed = on;
    }

    static boolean isUsingUnderlying(PriceObserver o) {
        return o.usingUnderlying;
    }

    static void setUsingUnderlying(PriceObserver o, boolean on) {
        o.usingUnderlying = on;
    }

    static void setSubscribed(PriceObserver o, boolean on) {
        o.subscribed = on;
    }

    static Double getRealMarkPrice(PriceObserver o) {
        return o.realMarkPrice;
    }

    static void setRealMarkPrice(PriceObserver o, Double price) {
        o.realMarkPrice = price;
    }

    static long getRealMarkTime(PriceObserver o) {
        return o.realMarkTime;
    }

    static void setRealMarkTime(PriceObserver o, long time) {
        o.realMarkTime = time;
    }

    static void subscribeFrozenUnderlying(PriceObserver o) {
        new SubscribeFrozenUnderlying(o).run();
    }

    static void unsubscribeFrozenUnderlying(PriceObserver o) {
        new UnsubscribeFrozenUnderlying(o).run();
    }

    /** Stops feeding the underlying's data with this observer's converted prices. */
    static void releaseUnderlying(PriceObserver o) {
        Instrument2 und = o.underlying;
        if (und != null && und.getMarketData() != null) {
            // The boxed conid makes this remove(Object); on a List, a bare int would remove by
            // position instead.
            und.getMarketData().getDeltaPrices().remove(Integer.valueOf(o.instrument.getConid()));
            // Listeners of the underlying are told that this entry has gone.
            und.getMarketData().fireChanged();
        }
        // The fields are cleared even when there was no underlying or it had no data.
        o.underlying = null;
        o.usingUnderlying = false;
    }

    /** (Re)attaches the observer's listeners to the data, frozen or live. */
    static void attachData(PriceObserver o, AuctionData data, boolean reattach) {
        // Null data leaves the listeners and the frozen flag untouched.
        if (data == null) {
            return;
        }
        // The listeners are removed before being added again, so a reattach does not register them
        // twice on the same data.
        if (reattach) {
            data.unsubscribe(o.handler);
            data.removeQuoteListener(o.frozenListener);
        }
        data.subscribe(o.handler, 100);
        data.addListener(o.frozenListener);
        // The flag is taken from the data just attached, whether frozen or live.
        o.frozen = data.isFrozen();
    }

    /** Uses the underlying of an option: the option's prices are converted into its terms. */
    static void updateUnderlying(PriceObserver o, Instrument2 instr) {
        // A non-option drops any underlying it was using.
        if (!instr.hasUnderlying()) {
            releaseUnderlying(o);
            return;
        }
        Instrument2 und = o.owner.getInstrument(new ContractID(instr.getUnderlyingConid()));
        o.underlying = und;
        // The owner may not know the underlying yet; then usingUnderlying stays false until a
        // later call.
        o.usingUnderlying = und != null;
    }

    static boolean isValidPrice(double price) {
        // Double.MAX_VALUE and NaN are rejected on top of StringUtils.isValid; MAX_VALUE also
        // means "no price", as in ComboLeg's limit.
        return StringUtils.isValid(price) && price != Double.MAX_VALUE && !Double.isNaN(price);
    }
}
