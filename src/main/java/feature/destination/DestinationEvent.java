package feature.destination;

/**
 * An update of a destination's flag: its source and the flag's new value, null when it is unknown.
 */
public class DestinationEvent {
    private final Object source;
    /**
     * A Boolean, not boolean, so the unknown case can be null; check for null before unboxing.
     */
    private final Boolean value;

    public DestinationEvent(Object source, Boolean value) {
        this.source = source;
        this.value = value;
    }

    public Object getSource() {
        return source;
    }

    public Boolean getValue() {
        return value;
    }
}
