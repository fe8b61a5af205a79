package feature.dividends;

import java.util.Calendar;
import java.util.Iterator;

import optionmodel.Expiry;

/**
 * The next dividend a contract pays: the record of its schedule with the earliest payment date
 * still to come.
 */
public class DividendPayment {
    private final Dividend dividend;

    public DividendPayment(Dividend dividend) {
        this.dividend = dividend;
    }

    /** The next payment of the schedule; null when none is to come. */
    public static DividendPayment next(DividendSchedule schedule) {
        // No schedule means there is no next payment.
        if (schedule == null) {
            return null;
        }
        Calendar now = Calendar.getInstance();
        Dividend next = null;
        // Walked under the record list's lock, the same lock that DerivedSchedule takes.
        synchronized (schedule.getRecords()) {
            for (Iterator it = schedule.getRecords().iterator(); it.hasNext();) {
                Dividend record = (Dividend) it.next();
                Expiry paid = record.getPaymentDate();
                // Only payment dates strictly after now count. The earliest of them wins, and
                // between equal dates the first one found is kept.
                if (paid != null && paid.isAfter(now)
                        && (next == null || paid.compareWith(next.getPaymentDate()) < 0)) {
                    next = record;
                }
            }
        }
        // Null when no payment is still to come.
        return next != null ? new DividendPayment(next) : null;
    }

    public Double getAmount() {
        return dividend.getAmount();
    }

    public Expiry getPaymentDate() {
        return dividend.getPaymentDate();
    }

    /** The payment date, whose type tells a declared date from an estimated one. */
    public Expiry getExpiry() {
        return dividend.getPaymentDate();
    }
}
