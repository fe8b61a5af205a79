package jclient;

import javax.swing.JPopupMenu;

/** The popup menu a menu row shows when right-clicked. */
public class RowMenu extends JPopupMenu {
}
