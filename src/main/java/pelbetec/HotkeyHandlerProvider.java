package pelbetec;

/**
 * A dialog or window that hands its hotkey actions to a handler of its own (it is a hotkey target
 * under another name).
 */
public interface HotkeyHandlerProvider extends HotkeyTarget {
}
