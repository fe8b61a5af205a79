package pelbetec;

import javax.swing.JPopupMenu;

/**
 * The popup menu of hotkey actions that a window shows; the actions find their window through the
 * menu's invoker.
 */
public class HotkeyPopupMenu extends JPopupMenu {
    private static final long serialVersionUID = 1L;
}
