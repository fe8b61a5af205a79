package jclient;

/**
 * Returned by {@link AppContext#getFeatureUsage()}.
 */
public class SessionFeatureUsage {
}
