package pelbetec.selection;

/**
 * One selected thing a hotkey of a window acts on, such as the active cell of the FX trader.
 */
public interface HotkeyTarget {
}
