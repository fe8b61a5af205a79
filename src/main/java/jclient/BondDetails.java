package jclient;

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

    private jclient.PaymentFrequency paymentFrequency = new jclient.PaymentFrequency();

    public jclient.PaymentFrequency getPaymentFrequency() {
        return paymentFrequency;
    }

    public void setPaymentFrequency(jclient.PaymentFrequency paymentFrequency) {
        this.paymentFrequency = paymentFrequency;
    }
}
