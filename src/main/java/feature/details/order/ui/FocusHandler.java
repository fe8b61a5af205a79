package feature.details.order.ui;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

/**
 * A text field's focus: gaining it may show the help, losing it hides the help and commits the
 * input.
 */
class FocusHandler implements FocusListener {
    final TextInputField owner;

    FocusHandler(TextInputField owner) {
        this.owner = owner;
    }

    public void focusGained(FocusEvent e) {
        TextInputField.triggerFocusGained(owner);
    }

    public void focusLost(FocusEvent e) {
        // A temporary loss, such as to a popup or another window, keeps the edit open and the help
        // shown.
        if (e.isTemporary()) {
            return;
        }
        TextInputField.triggerFocusLost(owner);
        // The help is hidden before the input is committed; passing the event marks a commit by
        // lost focus.
        TextInputField.triggerEditing(owner, e);
    }
}
