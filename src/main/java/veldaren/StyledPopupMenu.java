package veldaren;

import javax.swing.JPopupMenu;

/**
 * Popup menu of the application's look: its items use the menu font of the look and feel.
 */
public class StyledPopupMenu extends JPopupMenu {
}
