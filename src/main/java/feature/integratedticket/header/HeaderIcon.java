/*
 * Paints one of three catalog images, active, inactive or default, in a fixed 36 by 36 area, or
 * nothing after reset. setActive and setDefault pick the image, and paintIcon delegates to the
 * chosen Icon2's underlying icon.
 */
package feature.integratedticket.header;

import java.awt.Component;
import java.awt.Graphics;

import javax.swing.Icon;

import trader.common.Icon2;
import trader.common.ImageCatalog;

class HeaderIcon implements Icon {
    private static final int ICON_WIDTH = 36;
    private static final int ICON_HEIGHT = 36;
    /**
     * Null means nothing is painted; the constructor and reset both return to this state.
     */
    private Icon2 currentIcon = null;

    public int getIconWidth() {
        return ICON_WIDTH;
    }

    public int getIconHeight() {
        return ICON_HEIGHT;
    }

    public HeaderIcon() {
        reset();
    }

    public void reset() {
        this.currentIcon = null;
    }

    public void setActive(boolean active) {
        this.currentIcon = active ? ImageCatalog.ACTIVE_STATE : ImageCatalog.INACTIVE_STATE;
    }

    public void setDefault() {
        this.currentIcon = ImageCatalog.DEFAULT_STATE;
    }

    @Override // javax.swing.Icon
    public void paintIcon(Component component, Graphics graphics, int x, int y) {
        Icon2 icon2 = this.currentIcon;
        // With enabled false, a null currentIcon or a null underlying icon draws nothing, while
        // the reported 36 by 36 size still reserves the space in layouts.
        if (IntegratedHeaderPanel.enabled || icon2 != null) {
            icon2 = this.currentIcon;
        } else {
            return;
        }
        Icon icon = icon2.getIcon();
        if (IntegratedHeaderPanel.enabled || icon != null) {
            icon.paintIcon(component, graphics, x, y);
        }
    }
}
