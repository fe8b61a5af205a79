package trader.common.composite;

import java.awt.Component;
import java.awt.event.HierarchyEvent;
import java.awt.event.HierarchyListener;

/**
 * Makes the components inside a gradient panel transparent once the panel is shown, so that the
 * gradient shows through them.
 */
class AttributeWriter implements HierarchyListener {
    final GradientBackgroundPanel panel;

    AttributeWriter(GradientBackgroundPanel panel) {
        this.panel = panel;
    }

    @Override
    public void hierarchyChanged(HierarchyEvent e) {
        // Acts only when the panel has just become shown; other hierarchy changes and hiding are
        // ignored.
        if ((e.getChangeFlags() & HierarchyEvent.SHOWING_CHANGED) == 0 || !panel.isShowing()) {
            return;
        }
        // Only the direct children are passed, and again each time the panel is shown.
        for (Component c : panel.getComponents()) {
            GradientBackgroundPanel.makeTransparent(c);
        }
    }
}
