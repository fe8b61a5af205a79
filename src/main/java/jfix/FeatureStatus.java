package jfix;

/**
 * What the user may do with a feature: use it, use it once subscribed, or not at all.
 */
public enum FeatureStatus {
    GRANTED,
    SUBSCRIPTION,
    DENIED;

    public boolean isGranted() {
        return this == GRANTED;
    }

    public boolean needsSubscription() {
        return this == SUBSCRIPTION;
    }

    public boolean isDisabled() {
        // Same as isDenied; SUBSCRIPTION does not count as disabled.
        return isDenied();
    }

    public boolean isDenied() {
        return this == DENIED;
    }
}
