package feature.details.order.ui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Enter in a text field commits its input.
 */
class EnterAction extends AbstractAction {
    final TextInputField owner;

    EnterAction(TextInputField owner, String name) {
        super(name);
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e) {
        // A null event marks a commit by Enter or pick rather than by a lost focus.
        TextInputField.triggerEditing(owner, null);
    }
}
