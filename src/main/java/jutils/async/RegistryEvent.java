package jutils.async;

/**
 * An event fired to the listeners of a key of an AsyncRegistry; carries one value.
 */
public class RegistryEvent {
    private final Object value;

    public RegistryEvent(Object value) {
        this.value = value;
    }

    public Object getValue() {
        return value;
    }

    /** The value as an event, wrapped unless it is one. */
    static RegistryEvent of(Object value) {
        // of(e) returns e itself; of("x") and of(null) make a new event holding that value.
        return value instanceof RegistryEvent ? (RegistryEvent) value : new RegistryEvent(value);
    }
}
