package feature.integratedticket.orderentry;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import javax.swing.JSpinner;

import veldaren.spinner.ChoiceSpinner;

import trader.common.tag.ActionTag;

/**
 * The text field of a choice spinner: typed text confirmed with Enter or left on losing focus
 * becomes the spinner's value, a choice or a number.
 */
class SpinnerEditor extends HintSpinnerField {
    private final ChoiceSpinner owner;

    SpinnerEditor(JSpinner spinner, ChoiceSpinner owner, ActionTag tag) {
        super(spinner, tag);
        this.owner = owner;
        // Enter and focus loss both commit, so leaving the field by Tab or click keeps the typed
        // text.
        addActionListener(e -> commit());
        addFocusListener(new FocusAdapter() {
            @Override
            public void focusLost(FocusEvent e) {
                commit();
            }
        });
    }

    private void commit() {
        // Text is trimmed first; an empty field passes an empty string.
        owner.setValue(getText().trim());
    }
}
