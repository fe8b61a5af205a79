package veldaren.table;

import java.awt.Rectangle;

/**
 * The owner of a choice popup: where the popup goes, and what happens to the value picked.
 */
public interface ListSource {

    /** Bounds in screen coordinates of the component the popup belongs to, or null. */
    Rectangle getBounds();

    /**
     * Gets the value the user picked in the popup.
     */
    void onSelect(Object value);

    void requestFocus();
}
