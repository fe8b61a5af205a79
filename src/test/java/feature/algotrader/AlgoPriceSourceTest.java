package feature.algotrader;

import static org.junit.Assert.*;

import jclient.Order;
import jclient.Quote;

import org.junit.Test;

/** The price sources of an A/D algo price line: base plus offset, or a moving average plus offset. */
public class AlgoPriceSourceTest {

    /**
     * Double.MAX_VALUE marks an absent base, quote, offset or price throughout these tests.
     */
    private static final double NONE = Double.MAX_VALUE;

    /**
     * Counts listener calls. JUnit builds a new instance for each test method, so every test
     * starts at zero.
     */
    private int changes;
    private final PriceChangeListener listener = () -> changes++;

    private static Quote quote(double price) {
        Quote q = new Quote();
        q.setPrice(price);
        return q;
    }

    /** The algo of an order with the base price. */
    private static AlgoOrderManager algo(final double basePrice) {
        return new AlgoOrderManager(Order.NULL) {
            @Override
            public double getBaseValue() {
                return basePrice;
            }
        };
    }

    @Test
    public void relativePriceIsTheBaseMovedByTheOffsetOrThePercentOfTheQuote() {
        AlgoPrice line = new AlgoPrice('1');
        line.setOffset(-0.25);
        CompositePrice price = new CompositePrice(listener, algo(40), line);
        // Base 40 plus offset -0.25 gives 39.75. The quote of 50 plays no part in this mode.
        assertEquals(39.75, price.getPrice(quote(50)), 1e-12);
        assertFalse(price.isStreaming());
        price.subscribe();
        assertEquals("told at once", 1, changes);

        // Percent mode takes 2 % of the quote price 50, which is 1, so 40 + 1 = 41.0.
        line.setPercentMode(true);
        line.setAmount(2);
        assertEquals(41.0, price.getPrice(quote(50)), 1e-12);
        // no quote price: no amount, the base stays
        assertEquals(40.0, price.getPrice(quote(NONE)), 0);

        // no base: no price
        assertEquals(NONE, new CompositePrice(listener, algo(NONE), line).getPrice(quote(50)), 0);
    }

    @Test
    public void movingAveragePriceFollowsTheAverageMovedByTheOffset() {
        AlgoPrice line = new AlgoPrice('2');
        line.setOffset(0.5);
        // The base is NONE, yet prices result below, so this source does not draw on the algo's
        // base.
        MovingAveragePrice price = new MovingAveragePrice(algo(NONE), listener, line, null);
        assertFalse("no average yet", price.hasPrice(null));
        assertEquals(NONE, price.getPrice(null), 0);

        // Average 20 plus offset 0.5 gives 20.5, whatever the quote. This first value is the first
        // change reported.
        price.onNumericValue(20);
        assertTrue(price.hasPrice(null));
        assertEquals(20.5, price.getPrice(quote(1)), 1e-12);
        assertEquals(1, changes);

        // An offset of NONE counts as no offset, so average 21 gives 21.0.
        line.setOffset(NONE);
        price.onNumericValue(21);
        assertEquals(21.0, price.getPrice(null), 0);

        assertFalse(price.hasError());
        // A text value is taken as an error, and its text is kept exactly as given.
        price.onTextValue("No market data permissions");
        assertTrue(price.hasError());
        assertEquals("No market data permissions", price.getErrorText());
    }
}
