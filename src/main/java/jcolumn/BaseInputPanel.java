package jcolumn;

import feature.selector.FeatureKey;

/**
 * Something the configuration and the search show under the feature that must be on for it, as a
 * column is.
 */
public interface BaseInputPanel {
    /** The feature that must be on; null when it needs none. */
    FeatureKey getFeature();
}
