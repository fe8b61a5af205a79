package feature.configure;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * A key pressed in the hotkey popup hides it.
 */
class PopupKeyAdapter extends KeyAdapter {
    private final HotkeyPopup popup;

    PopupKeyAdapter(HotkeyPopup popup) {
        this.popup = popup;
    }

    @Override
    public void keyPressed(KeyEvent e) {
        // Any key hides the popup, including a modifier pressed on its own.
        popup.animateOut();
    }
}
