package feature.configure;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * The hotkey popup hides when it loses the focus to something outside it.
 */
class PopupFocusAdapter extends FocusAdapter {
    private final HotkeyPopup popup;

    PopupFocusAdapter(HotkeyPopup popup) {
        this.popup = popup;
    }

    @Override
    public void focusLost(FocusEvent e) {
        if (e.getOppositeComponent() == null || !popup.isAncestorOf(e.getOppositeComponent())) {
            popup.animateOut();
        }
    }
}
