package feature.selector;

/**
 * The features of a session at one moment, in their order; a feature is found by its key name.
 */
public class FeatureList {
    private final Feature[] features;

    FeatureList(Feature[] features) {
        this.features = features;
    }

    /** The feature of the key name; null when there is none. */
    public Feature find(String keyName) {
        // A linear scan in list order; with duplicate key names, the first one wins.
        for (Feature feature : features) {
            if (feature.getKeyName().equals(keyName)) {
                return feature;
            }
        }
        return null;
    }

    public Feature[] toArray() {
        // A copy of the array, so callers cannot reorder or replace the list's features.
        return features.clone();
    }
}
