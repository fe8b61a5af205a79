package jclient;

/**
 * Returned by {@link AppContext#getFeatureConfigurer()}.
 */
public class FeatureConfigurer {
}
