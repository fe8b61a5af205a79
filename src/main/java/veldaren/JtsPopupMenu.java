package veldaren;

/**
 * Popup menu of the tables and panels, shown where the mouse was pressed.
 */
public class JtsPopupMenu extends ThemedPopupMenu {
}
