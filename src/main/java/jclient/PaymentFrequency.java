package jclient;

/**
 * Returned by {@link BondDetails#getPaymentFrequency()}.
 */
public class PaymentFrequency {
}
