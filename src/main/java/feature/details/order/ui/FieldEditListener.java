package feature.details.order.ui;

import veldaren.EditListener;
import veldaren.TextEditor;

/**
 * The user typed into a text field: its help is shown while the input is under way.
 */
class FieldEditListener implements EditListener {
    final TextInputField owner;

    FieldEditListener(TextInputField owner) {
        this.owner = owner;
    }

    public void textEdited(TextEditor editor) {
        // Typing counts as gaining the focus, so the help shows even when the focus never moved.
        TextInputField.triggerFocusGained(owner);
    }
}
