package jclient;

/**
 * Returned by {@link AppContext#getFeatureRegistry()}.
 */
public class FeatureRegistry extends ListenerSet {
}
