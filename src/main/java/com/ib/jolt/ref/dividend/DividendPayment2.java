/*
 * An ExpiryEntry whose value is a DividendAmount and whose key is the dividend's expiry date.
 * Ordering and equality look only at that expiry, so payments with different amounts on the same
 * date compare equal. The window tests decide whether a dividend expiry lies after a start date
 * and not after an end date, and the schedules use them to pick which dividends count.
 */
package com.ib.jolt.ref.dividend;

import com.ib.jolt.ref.time.Expiry;
import com.ib.jolt.ref.time.ExpiryEntry;

import java.util.GregorianCalendar;

public class DividendPayment2 extends ExpiryEntry
{

    public DividendPayment2(Expiry expiry, DividendAmount dividendAmount)
    {
        super(expiry, dividendAmount);
    }

    public String getPayDateString()
    {
        // An empty string stands for an unknown pay date, and the entry's value must be a
        // DividendAmount or the cast fails.
        return ((DividendAmount)getValue()).getPayDate() == null ? "" : ((DividendAmount)getValue()).getPayDate().toYYYYMMDD();
    }

    public String getExpiryString()
    {
        return getExpiry() == null ? "" : getExpiry().toYYYYMMDD();
    }

    @Override
    public int compareTo( Object o ) throws ClassCastException
    {
        // Only expiries are compared, so earlier expiries sort first and equal expiries give 0.
        if (!(o instanceof DividendPayment2) )
            throw new ClassCastException();

        if (((DividendPayment2)o).getExpiry().before(getExpiry()))
            return 1;
        else
            if (((DividendPayment2)o).getExpiry().after(getExpiry()))
                return -1;
            else
                return 0;
    }

    @Override
    public boolean equals( Object other )
    {
        if (!(other instanceof DividendPayment2) )
            return false;

        return ((DividendPayment2)other).getExpiry().equals(getExpiry());
    }

    @Override
    public String toString()
    {
        StringBuffer sb = new StringBuffer();

        sb.append("DividendPayment: ");
        sb.append("m_dividendExpiry [").append(getExpiry()).append("], ");
        sb.append("m_dividendPayment [").append(((DividendAmount)getValue()).getAmount()).append("], ");
        sb.append("m_payDate [").append(((DividendAmount)getValue()).getPayDate()).append("], ");

        return sb.toString();
    }

    public boolean isInWindow( GregorianCalendar now, GregorianCalendar expiry )
    {
        // True exactly when the expiry isDayAfter now but not isDayAfter the end date; both tests
        // must pass, in this order.
        if (!getExpiry().isDayAfter(now))
        {
            return false;
        }
        else
            if (!getExpiry().isDayAfter(expiry))
            {
                return true;
            }
            else
            {
                return false;
            }
    }

    public static boolean isExpiryInWindow( Expiry dividendExpiry, GregorianCalendar now, GregorianCalendar expiry )
    {
        // Same test as isInWindow for a bare Expiry, so schedules can check stored entries without
        // building a DividendPayment2.
        if (!dividendExpiry.isDayAfter(now))
        {
            return false;
        }
        else
            if (!dividendExpiry.isDayAfter(expiry))
            {
                return true;
            }
            else
            {
                return false;
            }
    }

    public double getAmount()
    {
        return ((DividendAmount)getValue()).getAmount();
    }
}
