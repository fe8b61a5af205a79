package galrara;

import com.ib.jolt.ref.contract.Contract;
import com.ib.jolt.ref.contract.ContractID;
import com.ib.jolt.ref.contract.FutureContract;
import com.ib.jolt.ref.contract.VopContract;
import com.ib.jolt.ref.interest.Currency;
import com.ib.jolt.ref.price.BidAskQuote;
import com.ib.jolt.ref.price.MarkPriceType;
import com.ib.jolt.ref.price.PriceQuote;
import com.ib.jolt.ref.price.Quote;
import com.ib.nia.refstore.RefStoreKey;

import feature.dividends.DividendsSnapshot;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.BiConsumer;

import jclient.Instrument2;

import jfix.SecurityType;

/**
 * The NIA price feed: owns the price observers per contract, the frozen options of each
 * underlying and the contracts still waiting for their first price, and publishes the quotes
 * that the observers compute to the NIA client's quote consumers.
 */
class DebugFlags {

    /** Guard flag read by the observer tasks; false by default. */
    static boolean enabled;

    /**
     * These maps and sets are concurrent, so they can be read and changed without holding this
     * feed's lock.
     */
    private final Map<ContractID, Set<PriceObserver>> observers = new ConcurrentHashMap<ContractID, Set<PriceObserver>>();
    private final Map<ContractID, Set<Instrument2>> frozenOptions = new ConcurrentHashMap<ContractID, Set<Instrument2>>();
    private final Map<ContractID, Instrument2> instruments = new ConcurrentHashMap<ContractID, Instrument2>();
    private final Set<ContractID> pendingContracts = ConcurrentHashMap.newKeySet();
    private final Set<String> activeKeys = ConcurrentHashMap.newKeySet();
    private final Map<String, Set<Object>> subscribers = new ConcurrentHashMap<String, Set<Object>>();
    private final Map<String, DividendsSnapshot> dividends = new ConcurrentHashMap<String, DividendsSnapshot>();
    /**
     * Unlike the fields above, consumers and lastQuotes are plain collections and are only touched
     * while holding this feed's lock.
     */
    private final List<BiConsumer<Quote, RefStoreKey>> consumers = new ArrayList<BiConsumer<Quote, RefStoreKey>>();
    /**
     * Keyed by the quote's own conid, whatever store key it went out under; the latest quote wins.
     */
    private final Map<ContractID, Quote> lastQuotes = new HashMap<ContractID, Quote>();

    /** The VOPs known to the feed, by their conid, with their reference futures once resolved. */
    static class VopRegistry {
        private final Map<ContractID, VopContract> vops = new ConcurrentHashMap<ContractID, VopContract>();

        void register(VopContract vop) {
            // One VOP per conid; registering again replaces the earlier one.
            vops.put(vop.getConid(), vop);
        }

        VopContract get(ContractID conid) {
            return vops.get(conid);
        }
    }

    private final VopRegistry vopRegistry = new VopRegistry();

    /**
     * Gives the single registry of the feed passed in.
     */
    static VopRegistry getVopHandler(DebugFlags owner) {
        return owner.vopRegistry;
    }

    /**
     * The jolt contract of a client instrument: a future for a futures instrument, null for any
     * other kind.
     */
    static Contract toContract(DebugFlags owner, Instrument2 instrument) {
        // A null instrument, or any security type other than FUTURE, gives null.
        if (instrument == null || !SecurityType.FUTURE.equals(instrument.getSecType())) {
            return null;
        }
        // A missing currency falls back to Currency.DEFAULT.
        return new FutureContract(new ContractID(instrument.getConid()), instrument.getSymbol(),
                instrument.getCurrency() == null ? Currency.DEFAULT : new Currency(instrument.getCurrency()));
    }

    /**
     * The expiries of the futures that an option expiry (yyyyMM or yyyyMMdd) refers to: the
     * futures of the option's month. Null for an expiry that is not a date.
     */
    static String[] toFutureExpiries(String symbol, String optionExpiry) {
        // Only the first six characters must be digits. For example, "12345678" gives {"123456"},
        // while "1234" or "1234AB" give null.
        if (optionExpiry == null || optionExpiry.length() < 6 || !optionExpiry.substring(0, 6).matches("\\d{6}")) {
            return null;
        }
        return new String[] { optionExpiry.substring(0, 6) };
    }

    /** Starts observing the prices of the instrument for the given ref-store key. */
    PriceObserver observe(Instrument2 instrument, RefStoreKey key) {
        PriceObserver obs = new PriceObserver(this, instrument, key);
        ContractID cid = PriceObserver.getContractId(obs);
        // Recorded and registered before subscribe, so the feed already knows the observer when it
        // starts. A later observer of the same contract replaces the recorded instrument.
        instruments.put(cid, instrument);
        getObservers(cid).add(obs);
        obs.subscribe();
        return obs;
    }

    void removeObserver(PriceObserver obs) {
        Set<PriceObserver> set = observers.get(PriceObserver.getContractId(obs));
        if (set != null) {
            // The contract's set stays in the map even when it is emptied, and its instrument
            // stays recorded.
            set.remove(obs);
        }
    }

    Instrument2 getInstrument(ContractID cid) {
        return instruments.get(cid);
    }

    /** The observers of the contract; an empty set is created on first use. */
    Set<PriceObserver> getObservers(ContractID cid) {
        // Never returns null, and each contract's set is concurrent.
        return observers.computeIfAbsent(cid, k -> ConcurrentHashMap.newKeySet());
    }

    /** The frozen options of the underlying; an empty set is created on first use. */
    Set<Instrument2> getFrozenOptions(ContractID undId) {
        // A synchronized set, so iterating it still needs a lock on the set itself.
        return frozenOptions.computeIfAbsent(undId, k -> Collections.synchronizedSet(new HashSet<Instrument2>()));
    }

    /** The frozen options of the underlying, or null when none were ever recorded. */
    Set<Instrument2> getFrozenUnderlyingOptions(ContractID undId) {
        // Unlike getFrozenOptions, this creates nothing.
        return frozenOptions.get(undId);
    }

    Set<ContractID> getPendingContracts() {
        // Returns the live set, not a copy; callers change it directly.
        return pendingContracts;
    }

    Set<String> getActiveKeys() {
        return activeKeys;
    }

    /** The subscribers waiting on the key, or null when there are none. */
    Set<Object> getSubscribers(String key) {
        return subscribers.get(key);
    }

    void addSubscriber(String key, Object subscriber) {
        // A key's set is created with its first subscriber and removed with the key by unregister.
        subscribers.computeIfAbsent(key, k -> ConcurrentHashMap.newKeySet()).add(subscriber);
    }

    DividendsSnapshot getDividends(String key) {
        return dividends.get(key);
    }

    void setDividends(String key, DividendsSnapshot snapshot) {
        // A later snapshot for the key replaces the earlier one; unregister does not drop
        // snapshots.
        dividends.put(key, snapshot);
    }

    void unregister(String key) {
        activeKeys.remove(key);
        subscribers.remove(key);
    }

    long currentTime() {
        // Wall-clock milliseconds since the epoch.
        return System.currentTimeMillis();
    }

    synchronized void addQuoteConsumer(BiConsumer<Quote, RefStoreKey> consumer) {
        consumers.add(consumer);
    }

    synchronized Quote getLastQuote(ContractID cid) {
        return lastQuotes.get(cid);
    }

    /** Hands the quote to every quote consumer under the store key. */
    void publishQuote(Quote quote, RefStoreKey key) {
        List<BiConsumer<Quote, RefStoreKey>> list;
        synchronized (this) {
            // The quote is stored and the consumers are copied under the lock, then called outside
            // it. A consumer may therefore add consumers or call getLastQuote without deadlock,
            // and one added meanwhile sees only later quotes.
            lastQuotes.put(quote.getConid(), quote);
            list = new ArrayList<BiConsumer<Quote, RefStoreKey>>(consumers);
        }
        for (BiConsumer<Quote, RefStoreKey> consumer : list) {
            consumer.accept(quote, key);
        }
    }

    private static RefStoreKey keyOf(RefStoreKey key, String refKey) {
        // Only the default key is replaced, and only when refKey is given. For example, DEFAULT
        // with "X" gives new RefStoreKey("X"); any other key passes through unchanged.
        return RefStoreKey.DEFAULT.equals(key) && refKey != null ? new RefStoreKey(refKey) : key;
    }

    void publishLast(ContractID cid, RefStoreKey key, String refKey, double mark, double last, long time, MarkPriceType type) {
        // The price is narrowed to float, so it can lose precision, while the mark stays double.
        Quote q = new PriceQuote(cid, (float) last, Quote.LAST_MASK, type, time);
        q.setMarkPrice(mark);
        publishQuote(q, keyOf(key, refKey));
    }

    void publishClose(ContractID cid, RefStoreKey key, String refKey, double mark, double close, long time, MarkPriceType type) {
        Quote q = new PriceQuote(cid, (float) close, Quote.CLOSE_MASK, type, time);
        q.setMarkPrice(mark);
        publishQuote(q, keyOf(key, refKey));
    }

    void publishBidAsk(ContractID cid, RefStoreKey key, String refKey, double mark, double bid, double ask, long time,
            MarkPriceType type) {
        // Bid and ask are both narrowed to float; the mark stays double.
        Quote q = new BidAskQuote(cid, (float) bid, (float) ask, type, time);
        q.setMarkPrice(mark);
        publishQuote(q, keyOf(key, refKey));
    }
}
