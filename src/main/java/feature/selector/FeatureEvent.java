package feature.selector;

/**
 * Tells that a feature changed: its type (1001 selection changed, 1004 usage only, ...) and
 * whether the feature is now active.
 */
public class FeatureEvent {
    private final Feature feature;
    private final int type;
    private final boolean active;

    /**
     * The type and active flag are fixed here, so a later change of the feature does not alter an
     * event already made.
     */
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

    /**
     * Returns the same value as getType.
     */
    public int getEventId() {
        return type;
    }

    public boolean isActive() {
        return active;
    }

    /**
     * Every event carries an Info whose level is false, since no constructor takes one.
     */
    private final Info info = new Info(false);

    /** What else the event tells about the feature. */
    public Info getInfo() {
        return info;
    }

    /** Whether the change came with the feature's expansion level; events of the manager don't. */
    public static class Info {
        private final boolean level;

        public Info(boolean level) {
            this.level = level;
        }

        public boolean getLevel() {
            return level;
        }
    }
}
