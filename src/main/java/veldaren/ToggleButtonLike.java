package veldaren;

/**
 * A button that stays pressed while it is on, and may be drawn flat.
 */
public interface ToggleButtonLike {

    /** Whether the button is held down. */
    boolean isLatched();

    /**
     * True when the button is drawn flat.
     */
    boolean isFlat();
}
