package feature.selector;

/**
 * Told when the features the user has selected change.
 */
public interface FeatureSelectorListener {
    /**
     * Carries no detail; a listener reads the selection it needs itself.
     */
    void onFeaturesChanged();
}
