package feature.calendars.columns;

import java.awt.Component;
import java.awt.Graphics;

import javax.swing.Icon;

import trader.common.ImageCatalog;

/**
 * An empty icon as wide as the tooltip icon, so the values of a column line up whether or not a
 * row shows the tooltip icon.
 */
class SpacerIcon implements Icon {
    private final AbstractCalendarColumn column;
    /**
     * Sized from the tooltip icon so the columns line up; a missing icon gives a 0 by 0 spacer.
     */
    private final Icon model = ImageCatalog.TOOLTIP.getIcon();

    SpacerIcon(AbstractCalendarColumn column) {
        this.column = column;
    }

    /**
     * Paints nothing; only its size matters.
     */
    public void paintIcon(Component c, Graphics g, int x, int y) {
    }

    public int getIconWidth() {
        return model != null ? model.getIconWidth() : 0;
    }

    public int getIconHeight() {
        return model != null ? model.getIconHeight() : 0;
    }
}
