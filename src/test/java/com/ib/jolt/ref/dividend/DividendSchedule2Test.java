/*
 * Checks a cash dividend schedule. Its present value sums the payments dated after now and up to
 * expiry, each discounted by exp(-rate * years) from now to its own date, using either one rate or
 * an interest curve. Payments are added out of date order. The serialized text lists them sorted
 * by date, and parsing that text rebuilds the same schedule. A second field of true makes parse
 * return the yield-based kind.
 */
package com.ib.jolt.ref.dividend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ib.jolt.ref.contract.ContractID;
import com.ib.jolt.ref.interest.InterestCurve;
import com.ib.jolt.ref.time.Expiry;

import org.junit.Test;

public class DividendSchedule2Test {

    /**
     * The June payment is added after September, and carries a second date (20260620), to test
     * sorting and the two-date form. The January 2027 payment falls after every expiry used here.
     */
    private static DividendSchedule2 schedule() throws Exception {
        DividendSchedule2 schedule = new DividendSchedule2(new ContractID(8314));
        schedule.addPayment(new DividendPayment2(new Expiry("20260115"), new DividendAmount(0.5, null)));
        schedule.addPayment(new DividendPayment2(new Expiry("20260915"), new DividendAmount(1.0, null)));
        schedule.addPayment(new DividendPayment2(new Expiry("20260615"), new DividendAmount(1.0, new Expiry("20260620"))));
        schedule.addPayment(new DividendPayment2(new Expiry("20270115"), new DividendAmount(3.0, null)));
        return schedule;
    }

    @Test
    public void presentValueCountsTheDividendsBetweenNowAndExpiryOnly() throws Exception {
        Expiry now = new Expiry("20260101");
        Expiry expiry = new Expiry("20261231");
        // At a zero rate the value is just the sum inside the window: 0.5 + 1.0 + 1.0 = 2.5.
        // January 2027 is after expiry and is left out.
        assertEquals(2.5, schedule().presentValueAtRate(now, expiry, 0), 1e-12);
        // The June payment is discounted from its first date, 20260615, not from 20260620.
        double discounted = 0.5 * Math.exp(-0.05 * Expiry.getYearsTillExpiry(now, new Expiry("20260115")))
                + Math.exp(-0.05 * Expiry.getYearsTillExpiry(now, new Expiry("20260615")))
                + Math.exp(-0.05 * Expiry.getYearsTillExpiry(now, new Expiry("20260915")));
        assertEquals(discounted, schedule().presentValueAtRate(now, expiry, 0.05), 1e-12);
        InterestCurve flat = new InterestCurve();
        flat.setRate(1, 0.05);
        // A curve holding only 0.05 has to give exactly the same value as the single rate of 0.05.
        assertEquals(discounted, schedule().presentValueAtCurve(now, expiry, flat), 1e-12);
    }

    @Test
    public void aDividendBeforeNowDoesNotHideTheLaterOnes() throws Exception {
        Expiry now = new Expiry("20260201");
        Expiry expiry = new Expiry("20261231");
        // The January payment comes before now and is skipped, but the June and September ones
        // still count: 1.0 + 1.0 = 2.0.
        assertEquals(2.0, schedule().presentValueAtRate(now, expiry, 0), 1e-12);
        // An empty curve discounts nothing here: it gives the same 2.0 as a zero rate.
        assertEquals(2.0, schedule().presentValueAtCurve(now, expiry, new InterestCurve()), 1e-12);
    }

    @Test
    public void serializedScheduleParsesBackToTheSameEntries() throws Exception {
        String text = schedule().serialize();
        // The format is conid, a yield flag, then amount@date entries each ending in a comma, in
        // date order. The second date of an entry is written as &date before the @.
        assertEquals("8314,false,0.5@20260115,1.0&20260620@20260615,1.0@20260915,3.0@20270115,", text);
        DividendSchedule2 parsed = DividendSchedule2.parse(text);
        // Compared as text, so the round trip must keep the order, the second date and the amounts
        // exactly.
        assertEquals(text, parsed.serialize());
        assertTrue(DividendSchedule2.parse("1,true,") instanceof YieldDividendSchedule);
    }
}
