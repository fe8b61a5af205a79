/*
 * A dividend schedule whose present value counts only the last dividend inside the window,
 * discounted at one flat rate. It reports itself as yield based, so DividendSchedule2.parse
 * rebuilds this class from serialized text.
 */
package com.ib.jolt.ref.dividend;

import com.ib.jolt.ref.contract.ContractID;
import com.ib.jolt.ref.interest.InterestCurve;
import com.ib.jolt.ref.time.Expiry;
import com.ib.jolt.ref.time.ExpiryEntry;

import java.util.ArrayList;

public class YieldDividendSchedule extends DividendSchedule2
{
    public YieldDividendSchedule(ContractID id)
    {
        super(id);
    }

    /** Discounts only the last dividend that falls within the window. */
    @Override
    public double presentValueAtRate( Expiry now, Expiry expiry, double rate)
    {
        double pv = 0.0;

        Expiry dividendExpiry = null;
        DividendAmount amount = null;

        for(ExpiryEntry de : (ArrayList<ExpiryEntry>)getEntries())
        {
            Expiry entryExpiry = de.getExpiry();

            // Skips entries before the window and stops at the first entry after it, so entries
            // must be in expiry order.
            if (!DividendPayment2.isExpiryInWindow(entryExpiry, now.cal(), expiry.cal()))
            {
                if (dividendExpiry != null)
                    break;
                continue;
            }

            dividendExpiry = entryExpiry;
            amount = (DividendAmount)de.getValue();
        }

        // If no entry falls in the window, the result is 0.0.
        if (dividendExpiry == null)
            return pv;

        double yearsTillExpiry = Expiry.getYearsTillExpiry(now, dividendExpiry);
        // For example, amount 1.5 at rate 0.04 over 0.25 years gives 1.5·e^(−0.01) ≈ 1.4851.
        pv = amount.getAmount() * Math.exp(-rate * yearsTillExpiry);
        return pv;
    }

    @Override
    public double presentValueAtCurve( Expiry now, Expiry expiry, InterestCurve ic )
    {
        // The curve is read once at the option expiry's tenor, not at the dividend's, and that
        // single rate discounts the chosen dividend.
        double r = ic.getRate(Expiry.getYearsTillExpiry(now, expiry) );
        return presentValueAtRate(now, expiry, r);
    }

    @Override
    public boolean isYieldBased()
    {
        return true;
    }
}
