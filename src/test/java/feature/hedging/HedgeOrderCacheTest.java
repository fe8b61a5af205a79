package feature.hedging;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import optionmodel.order.OrderRecord;

import org.junit.Test;

/** The FX hedge-order lookup: the orders of a currency, one per currency pair, best first. */
public class HedgeOrderCacheTest {

    /**
     * Keeps the answer text and the list object itself, so a later call can be checked for
     * returning the same list.
     */
    private final List<String> answers = new ArrayList<>();
    private final List<List> lists = new ArrayList<>();
    private final OrdersCallback callback = (symbol, orders) -> {
        answers.add(symbol + "=" + orders);
        lists.add(orders);
    };

    @SuppressWarnings("unchecked")
    private static HedgeOrderCache cacheWith(Object... keyAndOrders) {
        HedgeOrderCache cache = new HedgeOrderCache();
        Map byKey = HedgeOrderCache.getOrdersByKey(cache);
        for (int i = 0; i < keyAndOrders.length; i += 2) {
            byKey.put(keyAndOrders[i], new ArrayList((List) keyAndOrders[i + 1]));
        }
        return cache;
    }

    @Test
    public void aCurrencysOrdersAreGatheredOnePerPairBestFirstAndKept() {
        OrderRecord eurUsdLow = new OrderRecord("EUR", "USD", 1);
        OrderRecord eurUsdHigh = new OrderRecord("EUR", "USD", 5);
        OrderRecord usdEur = new OrderRecord("USD", "EUR", 9);
        OrderRecord eurGbp = new OrderRecord("EUR", "GBP", 3);
        OrderRecord gbpUsd = new OrderRecord("GBP", "USD", 7);
        HedgeOrderCache cache = cacheWith("EUR", Arrays.asList(eurUsdLow, eurGbp), "FX",
                Arrays.asList(eurUsdHigh, gbpUsd), "USD", Arrays.asList(usdEur));

        // A lower-case symbol finds the EUR orders, and the answer names the currency in upper
        // case.
        cache.findOrders("eur", callback);
        assertTrue(cache.isReady());
        // the pair EUR.USD once, by its best order; orders on USD are not EUR's
        assertEquals(Arrays.asList(eurUsdHigh, eurGbp), lists.get(0));
        assertSame(eurUsdHigh, lists.get(0).get(0));
        assertEquals("EUR", answers.get(0).substring(0, 3));

        // the answer is kept: later orders are not seen until the cache is built again
        HedgeOrderCache.getOrdersByKey(cache).clear();
        cache.findOrders("Eur", callback);
        // With the map emptied, the second call still gets the very list from the first.
        assertSame(lists.get(0), lists.get(1));
    }

    @Test
    public void anUnknownOrEmptySymbolGetsNoOrders() {
        HedgeOrderCache cache = cacheWith("EUR", Arrays.asList(new OrderRecord("EUR", "USD", 1)));
        cache.findOrders("CHF", callback);
        cache.findOrders(null, callback);
        // An unknown symbol gets an empty list. A null symbol gets a null list and comes back as
        // an empty symbol, not as "null".
        assertEquals(List.of("CHF=[]", "=null"), answers);
    }
}
