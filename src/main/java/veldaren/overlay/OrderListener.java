package veldaren.overlay;

import java.awt.Point;
import java.awt.event.MouseEvent;

import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * The cell panel of ProtectedCellRenderer: the item's label and, for a protected item, the icon
 * label, whose tooltip the panel shows while the mouse is over the icon.
 */
class OrderListener extends JPanel {
    private JLabel iconLabel;

    OrderListener() {
    }

    void setIconLabel(JLabel iconLabel) {
        this.iconLabel = iconLabel;
    }

    @Override
    public String getToolTipText(MouseEvent event) {
        // Only while the icon label is still a child of this panel, since its bounds are then in
        // this panel's coordinates.
        if (iconLabel != null && iconLabel.getParent() == this) {
            Point p = event.getPoint();
            if (iconLabel.getBounds().contains(p)) {
                return iconLabel.getToolTipText();
            }
        }
        // Anywhere else, the panel's own tooltip.
        return super.getToolTipText(event);
    }
}
