package jtable.active;

/**
 * A table that is switched on and off with its window.
 */
public interface ActiveTable {

    /**
     * True when its window is shown, false when the window goes.
     */
    void setActive(boolean active);
}
