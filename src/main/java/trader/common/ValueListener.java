package trader.common;

/**
 * Told when a watched value changes.
 */
public interface ValueListener {

    /**
     * Empty by default, so implementers override it only when needed.
     */
    default void valueChanged(Object value) {
    }
}
