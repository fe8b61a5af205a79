/*
 * Tests the tick handler of a price observer: ticks become quotes on the feed only while the
 * observer is subscribed and not finished. The feed's quote consumer captures each published quote
 * together with its store key. A contract id in the feed's pending set makes the next valid tick
 * publish a full set of quotes and removes the id. Without a pending id, a tick publishes the last
 * price alone.
 */
package galrara;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.List;

import com.ib.jolt.ref.contract.ContractID;
import com.ib.jolt.ref.price.MarkPriceType;
import com.ib.jolt.ref.price.PriceQuote;
import com.ib.jolt.ref.price.Quote;
import com.ib.nia.refstore.RefStoreKey;

import jclient.Contract2;
import optionmodel.PriceSample;

import org.junit.Before;
import org.junit.Test;

public class PriceUpdateHandlerTest {

    /**
     * Published quotes and their store keys, captured in publishing order and paired by index.
     */
    private final List<Quote> quotes = new ArrayList<Quote>();
    private final List<RefStoreKey> keys = new ArrayList<RefStoreKey>();
    private DebugFlags feed;
    private PriceObserver observer;
    private PriceUpdateHandler handler;
    private final ContractID cid = new ContractID(8314);

    @Before
    public void setUp() {
        feed = new DebugFlags();
        feed.addQuoteConsumer((q, k) -> {
            quotes.add(q);
            keys.add(k);
        });
        Contract2 contract = new Contract2();
        contract.setConid(8314);
        contract.setName("IBM");
        observer = new PriceObserver(feed, contract, null);
        handler = PriceObserver.getTickListener(observer);
    }

    @Test
    public void firstPriceAfterSubscribingIsPublishedInFull() {
        // Readiness follows the subscribed flag, which is set through the static accessor.
        assertFalse(handler.isReady());
        PriceObserver.setSubscribed(observer, true);
        assertTrue(handler.isReady());
        feed.getPendingContracts().add(cid);

        handler.onTick(new PriceSample(101.5, 5000L));

        assertEquals(Double.valueOf(101.5), PriceObserver.getCurrent(observer));
        // A pending contract gets three quotes, the last price first and then the close. Every
        // quote carries the tick's price as a real mark and the tick's timestamp.
        assertEquals(3, quotes.size());
        PriceQuote last = (PriceQuote) quotes.get(0);
        assertEquals(Quote.LAST_MASK, last.getPriceType());
        assertEquals(101.5f, last.getLastPrice(), 0);
        assertEquals(Quote.CLOSE_MASK, quotes.get(1).getPriceType());
        for (Quote q : quotes) {
            assertEquals(cid, q.getConid());
            assertEquals(101.5, q.getMarkPrice(), 0);
            assertEquals(MarkPriceType.REAL, q.getMarkPriceType());
            assertEquals(5000L, q.getTimeStamp());
        }
        // the default store key gives way to the contract's name
        assertEquals(new RefStoreKey("IBM"), keys.get(0));
        assertFalse(feed.getPendingContracts().contains(cid));
        assertEquals(Double.valueOf(101.5), PriceObserver.getRealMarkPrice(observer));
    }

    @Test
    public void aLaterTickIsPublishedAsTheLastPriceAlone() {
        PriceObserver.setSubscribed(observer, true);
        // There is no pending entry here, so a single last-price quote goes out, with a mark equal
        // to the price.
        handler.onTick(new PriceSample(102.25, 6000L));

        assertEquals(1, quotes.size());
        PriceQuote last = (PriceQuote) quotes.get(0);
        assertEquals(Quote.LAST_MASK, last.getPriceType());
        assertEquals(102.25f, last.getLastPrice(), 0);
        assertEquals(102.25, last.getMarkPrice(), 0);
    }

    @Test
    public void invalidPricesAndFinishedObserversPublishNothing() {
        PriceObserver.setSubscribed(observer, true);
        feed.getPendingContracts().add(cid);
        // Double.MAX_VALUE and NaN are both refused: no current price is set, no quote is sent,
        // and the contract stays pending for a later valid tick.
        handler.onTick(new PriceSample(Double.MAX_VALUE, 1L));
        handler.onTick(new PriceSample(Double.NaN, 2L));
        assertNull(PriceObserver.getCurrent(observer));
        assertTrue(quotes.isEmpty());
        assertTrue(feed.getPendingContracts().contains(cid));

        // After finish the handler is no longer ready, and even a valid price is dropped.
        observer.finish();
        assertFalse(handler.isReady());
        handler.onTick(new PriceSample(99, 3L));
        assertTrue(quotes.isEmpty());
    }
}
