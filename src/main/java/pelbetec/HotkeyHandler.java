package pelbetec;

/**
 * Marks a panel that takes the hotkeys of the window it is shown in.
 */
public interface HotkeyHandler {
}
