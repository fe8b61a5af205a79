package feature.selector;

/**
 * Finds the feature of a key.
 */
public interface FeatureResolver {

    Feature resolve(FeatureKey key);
}
