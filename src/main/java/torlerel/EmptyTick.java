package torlerel;

/**
 * The placeholder kept in a contract's generic ticks while the value of its tick is not known
 * yet; it holds the value it stands for, if any.
 */
public class EmptyTick {
    private final Object value;

    public EmptyTick(Object value) {
        // The value may be null when nothing is known.
        this.value = value;
    }

    public Object getValue() {
        return value;
    }
}
