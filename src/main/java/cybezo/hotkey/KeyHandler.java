package cybezo.hotkey;

import java.awt.event.KeyEvent;

/**
 * Handles the key presses of a chart panel that are not hotkeys.
 */
public interface KeyHandler {
    /** Returns true when the key was used. */
    boolean handleKey(KeyEvent event);
}
