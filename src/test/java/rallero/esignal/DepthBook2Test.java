package rallero.esignal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import rallero.esignal.IMarketDepthData.Subscriber;

public class DepthBook2Test {

    private static DepthBook2 book() {
        return new DepthBook2("IBM", Level1Type.LEVEL1, DepthBook2.noopPublisher);
    }

    @Test
    public void addsAndUpdatesKeepOneEntryPerKeyAndEveryConsumerSeesTheChangeOnce() {
        DepthBook2 book = book();
        assertTrue(book.isEmpty());
        // The key names the level, so a second update with the same key replaces size and time
        // instead of adding a level.
        book.applyBid("10.5NYOB", "NYSE", 1000, 10.5, 300, DepthBook2.updateUpdater);
        book.applyBid("10.5NYOB", "NYSE", 1001, 10.5, 500, DepthBook2.updateUpdater);
        // This ask arrives with size 0.
        book.applyAsk("10.6NYOB", "NYSE", 1002, 10.6, 0, DepthBook2.updateUpdater);
        DepthLevel[] bids = book.getBids();
        assertEquals(1, bids.length);
        assertEquals("NYSE", bids[0].getName());
        assertEquals(500, bids[0].getSize());
        assertEquals(1001, bids[0].getTime());
        assertEquals("a new level never has size 0", 1, book.getAsks()[0].getSize());

        // Each subscriber has its own change flag. Consuming it clears it, so a second read is
        // false.
        assertTrue(book.consumeFlag(Subscriber.TWS));
        assertFalse(book.consumeFlag(Subscriber.TWS));
        // testAndSetFlag reports the flag without clearing it, as API's later consume still sees
        // true.
        assertTrue(book.testAndSetFlag(Subscriber.API));
        assertTrue(book.consumeFlag(Subscriber.API));
    }

    @Test
    public void cancelsResetsAndUnknownMessagesChangeTheBookAsTheyShould() {
        DepthBook2 book = book();
        book.applyBid("A", "ARCA", 1, 20.0, 100, DepthBook2.updateUpdater);
        book.applyBid("B", "ARCA", 2, 19.9, 100, DepthBook2.updateUpdater);
        book.applyAsk("C", "ARCA", 3, 20.1, 100, DepthBook2.updateUpdater);
        // Clear TWS's flag so the next check shows whether the unknown message counted as a
        // change.
        book.consumeFlag(Subscriber.TWS);

        book.applyBid("X", "ARCA", 4, 20.5, 100, DepthBook2.insertUpdater);
        assertEquals("an unknown message type adds nothing", 2, book.getBids().length);
        assertFalse(book.consumeFlag(Subscriber.TWS));

        book.applyBid("A", "ARCA", 5, 0, 0, DepthBook2.cancelUpdater);
        assertEquals(1, book.getBids().length);
        assertEquals(19.9, book.getBids()[0].getPrice(), 0);
        // A zero-price message removes the level just as a cancel does.
        book.applyBid("B", "ARCA", 6, 0, 0, DepthBook2.zeroPriceUpdater);
        assertEquals(0, book.getBids().length);
        // A reset with an empty key empties both sides and raises the change flag.
        book.applyAsk("", "ARCA", 7, 0, 0, DepthBook2.resetUpdater);
        assertTrue(book.isEmpty());
        assertTrue(book.consumeFlag(Subscriber.TWS));
    }
}
