package veldaren;

import feature.selector.FeatureKey;

/**
 * A component that belongs to one feature of the client; the local search files it under that
 * feature.
 */
public interface Level2WindowKind {

    /**
     * Implementations give the key; nothing here checks it for null.
     */
    FeatureKey getFeatureKey();
}
