/*
 * Keeps a contract's dividends as entries keyed by ex-date, each holding a DividendAmount.
 * presentValueAtRate and presentValueAtCurve add up continuously discounted amounts for entries
 * that pass isExpiryInWindow, and futureValueAtCurve compounds that sum to the expiry. serialize
 * and parse convert the schedule to and from comma-separated text. parse builds a
 * YieldDividendSchedule when the stored flag is true, so the text decides which valuation rule
 * applies.
 */
package com.ib.jolt.ref.dividend;

import com.ib.jolt.ref.contract.ContractID;
import com.ib.jolt.ref.interest.InterestCurve;
import com.ib.jolt.ref.time.Expiry;
import com.ib.jolt.ref.time.ExpiryEntry;
import com.ib.jolt.ref.time.ExpiryMap;
import com.ib.jolt.util.JoltParseException;
import com.ib.jolt.util.LogWriter;

import java.text.ParseException;
import java.util.ArrayList;

public class DividendSchedule2 extends ExpiryMap
{
    /**
     * A single static instance, so any payment added to it is seen by every user of EMPTY.
     */
    public static final DividendSchedule2 EMPTY = new DividendSchedule2(new ContractID(0));

    private final ContractID contractId;


    public DividendSchedule2(ContractID id)
    {
        this.contractId = id;
    }

    public void addPayment( DividendPayment2 payment )
    {
        // Add dividend payment
        putEntry(payment);
    }

    public double presentValueAtRate( Expiry now, Expiry expiry, double rate )
    {
        double pv = 0.0;

        // Entries outside the window are skipped and the loop goes on, so every in-window entry
        // is counted.
        for(ExpiryEntry de : (ArrayList<ExpiryEntry>)getEntries())
        {
            Expiry dividendExpiry = de.getExpiry();
            DividendAmount amount = (DividendAmount)de.getValue();

            if (!DividendPayment2.isExpiryInWindow(dividendExpiry, now.cal(), expiry.cal()))
                continue;

            pv += discountedAmount(now, amount.getAmount(), dividendExpiry, rate);
        }

        return pv;
    }


    public double presentValueAtCurve( Expiry now, Expiry expiry, InterestCurve ic )
    {
        double pv = 0.0;

        for(ExpiryEntry de : (ArrayList<ExpiryEntry>)getEntries())
        {
            Expiry dividendExpiry   = de.getExpiry();
            DividendAmount amount   = (DividendAmount)de.getValue();
            // Each entry's rate is looked up at its own time to payment before the window test, so
            // the curve is queried even for entries that are then skipped.
            double   divInterestRate= ic.getRate(Expiry.getYearsTillExpiry(now, dividendExpiry) );
            if (!DividendPayment2.isExpiryInWindow(dividendExpiry, now.cal(), expiry.cal()))
                continue;

            pv += discountedAmount(now, amount.getAmount(), dividendExpiry, divInterestRate);
        }

        return pv;
    }

    public double discountedAmount( Expiry now, double amount, Expiry payDate, double r )
    {
        // Continuous discounting amount·e^(−r·t), with t from Expiry.getYearsTillExpiry; e.g. 2.0
        // at r = 0.05 and t = 0.5 gives 2·e^(−0.025) ≈ 1.9506.
        return amount * Math.exp(-r * Expiry.getYearsTillExpiry(now, payDate) );
    }

    public double forwardAmount( Expiry now, double amount, Expiry payDate, double r, Expiry expiry, double fwdRate )
    {
        double dfAmount = discountedAmount(now, amount, payDate, r);
        // Discounts to now at r, then grows the result to the option expiry at fwdRate.
        return dfAmount * Math.exp(fwdRate * Expiry.getYearsTillExpiry(now, expiry) );
    }

    public double futureValueAtCurve( Expiry now, Expiry expiryDate, InterestCurve ic )
    {
        // One rate, taken at the option expiry's tenor, compounds the whole present value forward,
        // while each dividend in it was discounted at its own tenor.
        double divInterestRate = ic.getRate(Expiry.getYearsTillExpiry(now, expiryDate) );
        double yearsTillExpiry= Expiry.getYearsTillExpiry(now, expiryDate);

        return presentValueAtCurve(now, expiryDate, ic) * Math.exp(divInterestRate * yearsTillExpiry);
    }

    @Override
    public String toString()
    {
        StringBuilder sb = new StringBuilder();
        sb.append(contractId);
        sb.append("DividendSchedule [");

        for(ExpiryEntry de : (ArrayList<ExpiryEntry>)getEntries())
        {
            Expiry dividendExpiry   = de.getExpiry();
            DividendAmount amount   = (DividendAmount)de.getValue();

            sb.append(amount.getAmount() + "|x:" + dividendExpiry.toYYYYMMDD() + "|p:" + (amount.getPayDate() == null?"unknown":amount.getPayDate().toYYYYMMDD()));

            sb.append(", ");
        }
        sb.append("]");

        return sb.toString();
    }

    public ContractID getContractId()
    {
        return contractId;
    }

   
    @Override
    public Object clone()
    {
        DividendSchedule2 ds = null;
        try
        {
            // On CloneNotSupportedException this only logs and returns null.
            ds = (DividendSchedule2)super.clone();
        }
        catch (CloneNotSupportedException cnex)
        {
            LogWriter.Debug(this, new Object[]{"Cannot clone"});
        }

        return ds;
    }

    public String serialize()
    {
        // Serialize against ContractID...
        StringBuilder sb = new StringBuilder();

        sb.append(contractId).append(",");
        // The yield flag comes second so that parse can choose the class before it reads any
        // entries.
        sb.append(isYieldBased()).append(",");


        // Each dividend entry has:
        // amount[&paydate]@xdate,
        for (ExpiryEntry de : (ArrayList<ExpiryEntry>)getEntries())
        {
            Expiry dividendExpiry = de.getExpiry();
            DividendAmount amount = (DividendAmount)de.getValue();

            sb.append(amount.toString()+"@"+dividendExpiry.serialize()+",");
        }

        return sb.toString();
    }


    public static DividendSchedule2 parse( String scheduleString ) throws ParseException
    {
        if (scheduleString == null)
            return null;

        DividendSchedule2 schedule = null;
        String dividendEntry = null;

        try
        {
            // String.split drops trailing empty strings, so the comma that serialize writes after
            // the last entry adds no extra entry.
            String[] entries = scheduleString.split(",");
            int ip = 0;

            ContractID id = ContractID.valueOf(entries[ip++]);

            // Boolean.valueOf is true only for the text "true", ignoring case; any other text
            // gives a plain schedule.
            boolean isYieldBased = Boolean.valueOf(entries[ip++]);

            if (isYieldBased)
            {
                schedule = new YieldDividendSchedule(id);
            }
            else
            {
                schedule = new DividendSchedule2(id);
            }

            for( int i=ip; i< entries.length; i++)
            {
                dividendEntry  = entries[i];
                // An entry without "@" has no payment[1], and the resulting index error is wrapped
                // as a JoltParseException below.
                String[] payment = dividendEntry.split("@");

				DividendAmount dividendAmount = DividendAmount.parse(payment[0]);
                Expiry dividendExpiry         = new Expiry(payment[1]);
                schedule.addPayment(new DividendPayment2(dividendExpiry, dividendAmount));
            }
        }
        catch (ParseException e)
        {
            // A declared ParseException passes through unchanged; every other failure is wrapped
            // together with the whole input string.
            throw e;
        }
        catch (Exception e)
        {
            throw new JoltParseException(e, scheduleString);
        }

        return schedule;
    }

    public boolean isYieldBased()
    {
        // YieldDividendSchedule returns true here; serialize writes this value and parse uses it
        // to pick the class.
        return false;
    }

    @Override
    public int hashCode()
    {
        // The hash depends only on the contract id.
        return contractId.hashCode();
    }
}
