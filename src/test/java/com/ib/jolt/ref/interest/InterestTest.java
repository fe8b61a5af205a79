package com.ib.jolt.ref.interest;

import static org.junit.Assert.*;

import com.ib.jolt.ref.time.Curve;
import com.ib.jolt.ref.time.Expiry;

import org.junit.Test;

/** A currency's forward rates by expiry: sent as text on the NIA bus, and turned into a curve in years. */
public class InterestTest {

    /**
     * Rates are put out of expiry order, so serialize has to sort them.
     */
    private static Interest rates() throws Exception {
        Interest usd = new Interest(new Currency("USD"));
        usd.put(new Expiry("20270101"), 0.05);
        usd.put(new Expiry("20260101"), 0.04);
        usd.put(new Expiry("20251201"), 0.03);
        return usd;
    }

    @Test
    public void ratesTravelAsTextAndReadBackInExpiryOrder() throws Exception {
        String text = rates().serialize();
        // The format is currency, '|', then expiry~rate points joined by ';' in expiry order.
        assertEquals("USD|20251201~0.03;20260101~0.04;20270101~0.05", text);
        Interest back = Interest.parse(text);
        assertEquals(new Currency("USD"), back.getCurrency());
        assertEquals(3, back.size());
        assertEquals(0.04, (Double) back.get(new Expiry("20260101")), 0);
        assertEquals(text, back.serialize());

        // The text "null" gives a null Interest rather than a parse error. A currency with nothing
        // after '|' gives an empty one.
        assertNull(Interest.parse("null"));
        assertTrue(Interest.parse("EUR|").isEmpty());
        try {
            // A rate that is not a number is a ParseException.
            Interest.parse("EUR|2026~x");
            fail("a bad point is taken");
        } catch (java.text.ParseException expected) {
            // refused
        }
    }

    @Test
    public void theForwardCurveCountsYearsFromItsDateAndEarlierRatesStartIt() throws Exception {
        Interest usd = rates();
        Curve curve = usd.getForwardCurve(new Expiry("20260101"));
        // the two rates up to the curve date both fall on year 0; the later expiry wins
        assertEquals(2, curve.size());
        assertEquals(0.04, (Double) curve.getPoint(0.0), 0);
        // The next expiry, one year after the curve date, is keyed at 1.0.
        assertEquals(0.05, (Double) curve.getPoint(1.0), 0);

        // The clone has its own expiries, so removing one from it leaves the original at 3.
        Interest copy = (Interest) usd.clone();
        copy.remove(new Expiry("20270101"));
        assertEquals("the copy has its own expiries", 3, usd.size());
        assertEquals(2, copy.size());
    }
}
