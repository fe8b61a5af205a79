package jclient;

/**
 * Returned by {@link Contract2#getSubscriptions()}.
 */
public class Subscriptions {
}
