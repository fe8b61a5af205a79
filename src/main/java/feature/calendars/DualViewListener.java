package feature.calendars;

import java.awt.Component;

import veldaren.wintab.ViewListener;

/**
 * Lays the dual calendar page out again when one of its calendars changed its view.
 */
class DualViewListener implements ViewListener {
    private final DualCalendarPanel panel;

    DualViewListener(DualCalendarPanel panel) {
        this.panel = panel;
    }

    /**
     * Revalidate redoes the layout; repaint follows because revalidate alone may not redraw.
     */
    public void onViewChanged(Component view) {
        panel.revalidate();
        panel.repaint();
    }
}
