package jutils.async;

/**
 * A listener of an AsyncRegistry key: handle for the normal outcome, handleAlternate for the
 * other one. As an AsyncListener, success is handled and failure handled as the alternate.
 */
public interface EventHandler extends AsyncListener<Object> {
    void handle(RegistryEvent evt);

    void handleAlternate(RegistryEvent evt);

    @Override
    default void onSuccess(Object value) {
        // RegistryEvent.of leaves an event as it is, so one passed in is not wrapped twice.
        handle(RegistryEvent.of(value));
    }

    @Override
    default void onFailure(Object value) {
        handleAlternate(RegistryEvent.of(value));
    }
}
