package feature.configure;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * The hotkey popup hides when its window is deactivated or closed.
 */
class PopupWindowListener extends WindowAdapter {
    private final HotkeyPopup popup;

    PopupWindowListener(HotkeyPopup popup) {
        this.popup = popup;
    }

    @Override
    public void windowDeactivated(WindowEvent e) {
        popup.animateOut();
        // Removed after hiding, so each registration fires at most once.
        e.getWindow().removeWindowListener(this);
    }

    @Override
    public void windowClosing(WindowEvent e) {
        popup.animateOut();
        e.getWindow().removeWindowListener(this);
    }
}
