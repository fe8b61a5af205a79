/*
 * Checks a yield-based schedule, whose value is one entry and not a sum. Any number of entries
 * dated before now or after expiry leave that value unchanged, and a window with no entry gives 0.
 * The single rate and a flat curve must discount the same way.
 */
package com.ib.jolt.ref.dividend;

import static org.junit.Assert.assertEquals;

import com.ib.jolt.ref.contract.ContractID;
import com.ib.jolt.ref.interest.InterestCurve;
import com.ib.jolt.ref.time.Expiry;

import org.junit.Test;

/** A yield-based schedule is worth its last entry inside the window, discounted to now. */
public class YieldDividendScheduleTest {

    /**
     * Amounts rise with date, so a sum (3.3) and the last entry (1.8) would be told apart.
     */
    private static YieldDividendSchedule schedule() throws Exception {
        YieldDividendSchedule schedule = new YieldDividendSchedule(new ContractID(416904));
        schedule.addPayment(new DividendPayment2(new Expiry("20260115"), new DividendAmount(0.4, null)));
        schedule.addPayment(new DividendPayment2(new Expiry("20260615"), new DividendAmount(1.1, null)));
        schedule.addPayment(new DividendPayment2(new Expiry("20260915"), new DividendAmount(1.8, null)));
        schedule.addPayment(new DividendPayment2(new Expiry("20270115"), new DividendAmount(2.5, null)));
        return schedule;
    }

    @Test
    public void theLastEntryBeforeExpiryCounts() throws Exception {
        Expiry now = new Expiry("20260101");
        Expiry expiry = new Expiry("20261231");
        // The discount time runs to September, the date of the entry used, not to expiry.
        double years = Expiry.getYearsTillExpiry(now, new Expiry("20260915"));
        assertEquals(1.8, schedule().presentValueAtRate(now, expiry, 0), 1e-12);
        // At 0.04 the 1.8 is multiplied by exp(-0.04 * years) from now to September.
        assertEquals(1.8 * Math.exp(-0.04 * years), schedule().presentValueAtRate(now, expiry, 0.04), 1e-12);

        InterestCurve flat = new InterestCurve();
        flat.setRate(1, 0.04);
        assertEquals(1.8 * Math.exp(-0.04 * years), schedule().presentValueAtCurve(now, expiry, flat), 1e-12);
    }

    @Test
    public void anEntryBeforeNowIsPassedOver() throws Exception {
        // With now in February the January entry is skipped, and September is still the last entry
        // in the window.
        assertEquals(1.8, schedule().presentValueAtRate(new Expiry("20260201"), new Expiry("20261231"), 0), 1e-12);
    }

    @Test
    public void aWindowWithoutEntriesIsWorthNothing() throws Exception {
        // March to April holds no entry. February to December 2027 lies after the last entry, so
        // both windows give exactly 0 at any rate.
        assertEquals(0.0, schedule().presentValueAtRate(new Expiry("20260301"), new Expiry("20260401"), 0.04), 0);
        assertEquals(0.0, schedule().presentValueAtRate(new Expiry("20270201"), new Expiry("20271231"), 0.04), 0);
    }
}
