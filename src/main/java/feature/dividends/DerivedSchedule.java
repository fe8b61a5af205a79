package feature.dividends;

import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;

import feature.company.fundamentals.data.Dividend;

import jclient.AuctionData;
import jclient.Contract2;

import trader.common.ScannerLayoutKind;

/**
 * The figures a dividend schedule gives: the amount paid over the last twelve months (by
 * ex-date), and that amount as a yield on the contract's price. Double.MAX_VALUE stands for no
 * value.
 */
public class DerivedSchedule {
    private final double annualAmount;

    public DerivedSchedule(DividendSchedule schedule) {
        // The window runs from one calendar year ago up to now, with both ends included.
        Calendar yearAgo = Calendar.getInstance();
        yearAgo.add(Calendar.YEAR, -1);
        Date since = yearAgo.getTime();
        Date now = new Date();
        double total = 0;
        // Iterates under the record list's own lock, so writers that take the same lock cannot
        // change it mid-loop.
        synchronized (schedule.getRecords()) {
            for (Iterator it = schedule.getRecords().iterator(); it.hasNext();) {
                Dividend record = (Dividend) it.next();
                Date exDate = record.getExDate();
                // Records without an ex-date or an amount are skipped, and so are ex-dates in the
                // future.
                if (exDate != null && !exDate.before(since) && !exDate.after(now) && record.getAmount() != null) {
                    total += record.getAmount().doubleValue();
                }
            }
        }
        this.annualAmount = total;
    }

    /** The amount paid over the last twelve months. */
    public double getAnnualAmount() {
        return annualAmount;
    }

    /** The annual amount in percent of the contract's last price; Double.MAX_VALUE without a price. */
    public double getYield(Contract2 contract) {
        AuctionData data = contract != null ? contract.getMarketData() : null;
        double price = data != null ? data.getLastPrice() : Double.MAX_VALUE;
        // A missing, invalid, zero or negative price gives no yield instead of dividing by it.
        if (!ScannerLayoutKind.isValid(price) || price <= 0) {
            return Double.MAX_VALUE;
        }
        // For example, 2.0 paid on a price of 50 gives a yield of 4.0 percent.
        return annualAmount / price * 100;
    }
}
