package feature.configure;

import java.awt.event.FocusAdapter;

/**
 * A focus listener of the hotkey popup; it keeps the popup that FocusLostHider hides.
 */
abstract class PopupFocusListener extends FocusAdapter {
    /**
     * Package-visible, so FocusLostHider can reach the popup to hide it.
     */
    final HotkeyPopup popup;

    PopupFocusListener(HotkeyPopup popup) {
        this.popup = popup;
    }
}
