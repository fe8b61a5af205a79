package jutils.async;

/**
 * Fires the events it gets to the listeners of one key of a registry.
 */
class KeyedEventHandler implements EventHandler {
    private final AsyncRegistry registry;
    /**
     * Fixed for the handler's life; both outcomes go to this key's listeners.
     */
    private final Object key;

    KeyedEventHandler(AsyncRegistry registry, Object key) {
        this.registry = registry;
        this.key = key;
    }

    @Override
    public void handle(RegistryEvent evt) {
        registry.fireEvent(key, evt);
    }

    @Override
    public void handleAlternate(RegistryEvent evt) {
        registry.fireAlternate(key, evt);
    }
}
