package feature.calendars;

import feature.ui.popup.PopupWindow;

/** Opens the panel's popup again after the window was resized. */
class MouseHandler implements Runnable {
    final CalendarPanel panel;

    MouseHandler(CalendarPanel panel) {
        this.panel = panel;
    }

    public void run() {
        // The popup may not exist; then nothing opens.
        PopupWindow popup = CalendarPanel.accessPopup(panel);
        if (popup != null) {
            popup.setOpen(true);
        }
    }
}
