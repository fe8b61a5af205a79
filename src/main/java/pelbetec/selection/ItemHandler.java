package pelbetec.selection;

/**
 * Works on one selected item when a hotkey of the selection is pressed.
 */
public interface ItemHandler {
}
