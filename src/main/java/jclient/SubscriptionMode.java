package jclient;

/**
 * Has a single constant, so every non-null value is DEFAULT.
 */
public enum SubscriptionMode {
    DEFAULT;
}
