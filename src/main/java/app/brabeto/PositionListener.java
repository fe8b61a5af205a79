package app.brabeto;

/**
 * Told by the position feed of each changed position.
 */
public interface PositionListener {

    /** Listeners name this callback onPositionChanged or onPositionChange; the one hands on to the other. */
    default void onPositionChanged(FxPosition position) {
        onPositionChange(position);
    }

    /**
     * Does nothing by default; overriding onPositionChanged bypasses this method.
     */
    default void onPositionChange(FxPosition position) {
    }
}
