package feature.selector.menu;

/**
 * An action that stands in for another, saved action; the component inspector shows the saved
 * one.
 */
public interface SavedActionHolder {
    /**
     * Typed Object; the inspector shows this action in place of its holder.
     */
    Object getSavedAction();

    /** The id of the feature the saved action belongs to. */
    String getFeatureId();
}
