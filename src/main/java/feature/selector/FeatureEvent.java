package feature.selector;

/**
 * Tells that a feature changed: its type (1001 selection changed, 1004 usage only, ...) and
 * whether the feature is now active.
 */
public class FeatureEvent {
    private final Feature feature;
    private final int type;
    private final boolean active;

    public FeatureEvent(Feature feature, int type, boolean active) {
        this.feature = feature;
        this.type = type;
        this.active = active;
    }

    public Feature getFeature() {
        return feature;
    }

    public int getType() {
        return type;
    }

    public int getEventId() {
        return type;
    }

    public boolean isActive() {
        return active;
    }
}
