package veldaren.plaf.blade;

/**
 * Told by a TabModel that its items changed (added, removed or reloaded).
 */
public interface EndEventListener {
    /**
     * Carries no detail of what changed; the listener must read the model itself.
     */
    void onChange();
}
