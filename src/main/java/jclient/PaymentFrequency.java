package jclient;

/**
 * Returned by {@link BondDetails#getPaymentFrequency()}.
 */
public class PaymentFrequency {
    // payments a year
    private int value;

    public int getValue() {
        return value;
    }

    @Override
    public String toString() {
        // Only the number is printed, e.g. "2" for a value of 2.
        return String.valueOf(value);
    }
}
