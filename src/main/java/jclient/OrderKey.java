package jclient;

/**
 * Returned by {@link Order#getOrderKey()}.
 */
public class OrderKey {
}
