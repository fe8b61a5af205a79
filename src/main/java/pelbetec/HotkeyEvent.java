package pelbetec;

/**
 * An input event that a hotkey may be bound to.
 */
public interface HotkeyEvent {
    /** True when the hotkey is bound to this event. */
    boolean matches(Hotkey hotkey);
}
