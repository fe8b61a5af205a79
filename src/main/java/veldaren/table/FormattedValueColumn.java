package veldaren.table;

import java.awt.event.WindowEvent;
import java.awt.event.WindowFocusListener;

/**
 * Closes a popup when its window loses the focus.
 */
class FormattedValueColumn implements WindowFocusListener {
    final BasePopup popup;

    FormattedValueColumn(BasePopup popup) {
        this.popup = popup;
    }

    @Override
    public void windowGainedFocus(WindowEvent e) {
    }

    @Override
    public void windowLostFocus(WindowEvent e) {
        // Any focus loss, even to another window of the same application, cancels the popup.
        popup.onCanceled();
    }
}
