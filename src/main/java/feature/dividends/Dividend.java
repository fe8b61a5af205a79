package feature.dividends;

import java.util.Date;

import optionmodel.Expiry;

/**
 * One dividend of a schedule being edited: its amount (Double.MAX_VALUE while none is entered),
 * record and payment dates, and whether it is a special dividend.
 */
public class Dividend implements DividendEvent {
    /**
     * Starts out as "no value", so an amount that was never entered does not read as 0.
     */
    private double amount = Double.MAX_VALUE;
    private Expiry recordDate;
    private Expiry paymentDate;
    private boolean special;

    public Double getAmount() {
        // Never null: a missing amount comes back as Double.MAX_VALUE.
        return Double.valueOf(amount);
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public Expiry getRecordDate() {
        return recordDate;
    }

    public void setRecordDate(Expiry recordDate) {
        this.recordDate = recordDate;
    }

    public Expiry getPaymentDate() {
        return paymentDate;
    }

    public void setPaymentDate(Expiry paymentDate) {
        this.paymentDate = paymentDate;
    }

    public boolean isSpecial() {
        return special;
    }

    public void setSpecial(boolean special) {
        this.special = special;
    }

    /** The record date stands for the ex-date. */
    public Date getExDate() {
        // An unset record date gives null instead of failing.
        return recordDate == null ? null : recordDate.getCalendar().getTime();
    }

    public Date getPayDate() {
        return paymentDate == null ? null : paymentDate.getCalendar().getTime();
    }
}
