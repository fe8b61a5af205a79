package trader.common;

import javax.swing.Icon;

/**
 * The icon shown for an action on its button or menu item.
 */
public interface Shortcut extends Icon {
}
