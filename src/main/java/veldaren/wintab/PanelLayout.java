package veldaren.wintab;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Rectangle;

/**
 * A border layout whose centre component either fills the centre area or, by default, keeps its
 * preferred size within it, at its top left.
 */
public class PanelLayout extends BorderLayout {
    /**
     * Off by default.
     */
    private boolean fillCenter;

    public void setFillCenter(boolean fillCenter) {
        this.fillCenter = fillCenter;
    }

    @Override
    public void layoutContainer(Container target) {
        // BorderLayout sets the centre area first, and the code below then trims it.
        super.layoutContainer(target);
        if (fillCenter) {
            return;
        }
        Component center = getLayoutComponent(CENTER);
        if (center != null && center.isVisible()) {
            Rectangle area = center.getBounds();
            Dimension pref = center.getPreferredSize();
            // Clamps each side: an area of 400x300 with a preferred size of 250x500 gives 250x300.
            center.setBounds(area.x, area.y, Math.min(area.width, pref.width), Math.min(area.height, pref.height));
        }
    }
}
