package jclient;

import java.util.HashMap;
import java.util.Map;

import elrelin.ColumnIdEnum;

/**
 * Returned by {@link Contract2#getBondDetails()}.
 */
public class BondDetails {

    private elrelin.Coupon coupon;

    public elrelin.Coupon getCoupon() {
        return coupon;
    }

    public void setCoupon(elrelin.Coupon coupon) {
        this.coupon = coupon;
    }

    /**
     * Starts as an empty frequency object, not null, unlike coupon.
     */
    private jclient.PaymentFrequency paymentFrequency = new jclient.PaymentFrequency();

    public jclient.PaymentFrequency getPaymentFrequency() {
        return paymentFrequency;
    }

    public void setPaymentFrequency(jclient.PaymentFrequency paymentFrequency) {
        this.paymentFrequency = paymentFrequency;
    }

    /** The bond's values by column, as the contract details give them. */
    private final Map<ColumnIdEnum, Object> values = new HashMap<>();

    public void setValue(ColumnIdEnum column, Object value) {
        // A later value for the same column replaces the earlier one; null values are stored as
        // given.
        values.put(column, value);
    }

    /**
     * The value for the column, or null; as its text when asText is set.
     */
    public Object getValue(ColumnIdEnum column, boolean asText) {
        Object value = values.get(column);
        // A null value stays null even when text is asked for.
        return asText && value != null ? value.toString() : value;
    }
}
