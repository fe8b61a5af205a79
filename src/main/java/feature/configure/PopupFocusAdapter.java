package feature.configure;

import java.awt.event.FocusEvent;

import javax.swing.SwingUtilities;

/**
 * The hotkey popup hides when it loses the focus to something outside it.
 */
class PopupFocusAdapter extends PopupFocusListener {

    PopupFocusAdapter(HotkeyPopup popup) {
        super(popup);
    }

    /** The check runs once the focus change has settled. */
    @Override
    public void focusLost(FocusEvent e) {
        // Deferred, so the new focus owner is known when the check runs.
        SwingUtilities.invokeLater(new FocusLostHider(this));
    }
}
