/*
 * Answers per-symbol order lookups through a callback and caches each answer by upper-cased symbol
 * in resultCache. On a cache miss, findOrders builds the answer at once if the latch is set;
 * otherwise it queues listeners in the async registry under the FX key. collectOrders reads
 * ordersByKey, which nothing in this class fills, so the package's listener classes reach it and
 * the other fields through the static accessors.
 */
package feature.hedging;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import jclient.AppContext;

import jutils.StringUtils;

import optionmodel.order.OrderRecord;

/**
 * Caches orders by symbol.
 */
public class HedgeOrderCache {
    /**
     * Shared as the answer for every symbol with no orders, so the same list instance reaches all
     * callers and cache entries.
     */
    private static List emptyList = new ArrayList(0);
    private static final String fxKey = "FX";
    private final static Comparator comparator = new OrderComparator();
    private final Map resultCache = new ConcurrentHashMap();
    private final Map ordersByKey = new ConcurrentHashMap();
    private boolean ready;
    private final jutils.thread.Latch lock = new jutils.thread.Latch();
    private final jutils.async.AsyncRegistry asyncLoader = new jutils.async.AsyncRegistry();
    private final jutils.async.AsyncListener dataCallback = asyncLoader.forKey(fxKey);
    private final jutils.async.AsyncListener eventListener = new HedgeListener(this);

    private static AppContext getControl() {
        return AppContext.getInstance();
    }

    public boolean isReady() {
        return ready;
    }

    public void findOrders(String scrip, OrdersCallback exp) {
        // Upper-casing makes cache hits ignore case; a null or empty symbol is answered at once
        // with a null list, and nothing is cached for it.
        scrip = StringUtils.nullToEmpty(scrip).toUpperCase();
        if (StringUtils.isEmpty(scrip)) {
            exp.onResult(scrip, null);
            return;
        }
        List result = (List) resultCache.get(scrip);
        if (result == null) {
            // With the latch set, the orders are read now; otherwise both listeners are queued
            // under the FX key and findOrders returns without calling exp itself.
            if (lock.isSet()) {
                collectOrders(scrip, exp);
            } else {
                asyncLoader.addListener(fxKey, new SymbolAddPanel(this), new ContractFundamentalsListener(this, scrip, exp));
            }
            return;
        }

        exp.onResult(scrip, result);
    }

    /**
     * Gathers the orders filed under the symbol's own key plus any order under another key whose
     * symbol equals it, then sorts, de-duplicates and caches the list before answering.
     */
    private void collectOrders(final String scrip, OrdersCallback exp) {        
        List result = new ArrayList();
        List directMatch = (List) ordersByKey.get(scrip);
        if (directMatch != null) {
            result.addAll(directMatch);
        }
        Iterator iter = ordersByKey.keySet().iterator();
        while (true) {
            if (!iter.hasNext()) {
                break;
            }
            String key = (String) iter.next();
            if (StringUtils.areEqual(key, scrip)) {
                continue;
            }            

            List orders = (List) ordersByKey.get(key);
            if (orders == null) {
                continue;
            }
            for (Iterator it = orders.iterator(); it.hasNext();) {
                OrderRecord order = (OrderRecord) it.next();
                if (StringUtils.areEqual(scrip, order.getSymbol())) {
                    result.add(order);
                }
            }
        }
        // Sorting first means that among orders sharing a pair key, the one kept is the first by
        // the comparator, that is, the highest sort key.
        if (result.size() > 0) {
            Collections.sort(result, comparator);
            Set hash = new HashSet(result.size());
            List longResult = new ArrayList();
            // keep one order per symbol pair
            for (Iterator it = result.iterator(); it.hasNext();) {
                OrderRecord e = (OrderRecord) it.next();
                String key = scrip;
                // The pair key always puts the requested symbol first: for request EUR, an order
                // EUR/USD gives EUR.USD and GBP/EUR gives EUR.GBP, so a later USD/EUR order also
                // maps to EUR.USD and is dropped.
                key = StringUtils.areEqual(key, e.getSymbol()) ? (e.getSymbol() + "." + e.getCounterSymbol()) : (e.getCounterSymbol() + "." + e.getSymbol());
                if (!hash.contains(key)) {
                    longResult.add(e);
                    hash.add(key);
                }
            }
            this.resultCache.put(scrip, longResult);
            exp.onResult(scrip, longResult);
        } else {
            // An empty answer is cached as well, so repeat lookups skip the scan.
            resultCache.put(scrip, emptyList);
            exp.onResult(scrip, emptyList);
        }
    }

    // Accessors for the listener classes of this package.

    static jutils.thread.Latch getLock(HedgeOrderCache owner) {
        return owner.lock;
    }

    static jutils.async.AsyncListener getDataCallback(HedgeOrderCache owner) {
        return owner.dataCallback;
    }

    static boolean setReady(HedgeOrderCache owner, boolean ready) {
        owner.ready = ready;
        return ready;
    }

    static Map getResultCache(HedgeOrderCache owner) {
        return owner.resultCache;
    }

    static void collectOrdersFor(HedgeOrderCache owner, String scrip, OrdersCallback exp) {
        owner.collectOrders(scrip, exp);
    }

    static List getEmptyList() {
        return emptyList;
    }

    static jutils.async.AsyncListener getEventListener(HedgeOrderCache owner) {
        return owner.eventListener;
    }

    static AppContext getAppContext() {
        return getControl();
    }

    static Comparator getComparator() {
        return comparator;
    }

    static Map getOrdersByKey(HedgeOrderCache owner) {
        return owner.ordersByKey;
    }
}
