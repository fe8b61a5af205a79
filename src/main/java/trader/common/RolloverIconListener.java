package trader.common;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.Icon;
import javax.swing.JMenuItem;

/** Shows the rollover icon of a menu item while the mouse is over it, and its plain icon otherwise. */
class RolloverIconListener extends MouseAdapter {
    private final JMenuItem item;
    private final Icon rolloverIcon;
    private final Icon icon;

    RolloverIconListener(JMenuItem item, Icon rolloverIcon, Icon icon) {
        this.item = item;
        this.rolloverIcon = rolloverIcon;
        this.icon = icon;
    }

    @Override
    public void mouseEntered(MouseEvent e) {
        // Sets the rollover icon on every entry.
        item.setIcon(rolloverIcon);
    }

    @Override
    public void mouseExited(MouseEvent e) {
        // Restores the icon given at construction, not whatever icon the item had before the mouse
        // entered.
        item.setIcon(icon);
    }
}
