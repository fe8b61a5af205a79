package jclient;

/**
 * Returned by {@link AppContext#featureSelector()}.
 */
public class FeatureSelector {
}
