package veldaren.spinner;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.text.ParseException;

import javax.swing.JSpinner;
import javax.swing.JTextField;

/**
 * The text field of a spinner: it shows the spinner's value, and text confirmed with Enter or
 * left on losing focus becomes the value when the spinner takes it.
 */
public class SpinnerTextField extends JTextField {
    private final JSpinner spinner;

    public SpinnerTextField(JSpinner spinner) {
        this.spinner = spinner;
        addActionListener(e -> commit());
        addFocusListener(new FocusAdapter() {
            @Override
            public void focusLost(FocusEvent e) {
                commit();
            }
        });
        if (spinner != null) {
            // Keeps the field in step with values set by the arrows or by code, not only typed
            // ones.
            spinner.addChangeListener(e -> showValue());
        }
    }

    public JSpinner getSpinner() {
        return spinner;
    }

    private void showValue() {
        Object value = spinner.getValue();
        String text = value == null ? "" : String.valueOf(value);
        // Equal text is not set again, which avoids needless document events and caret moves.
        if (!text.equals(getText())) {
            setText(text);
        }
    }

    /** Takes the typed text as the spinner's value; text it does not take shows its value again. */
    private void commit() {
        if (spinner == null) {
            return;
        }
        // A NumberSpinner parses the text itself instead of going through the editor's formatter.
        if (spinner instanceof NumberSpinner) {
            ((NumberSpinner) spinner).setText(getText());
            return;
        }
        // Any other kind of editor has no text field to pass the text to, so the text is dropped.
        if (spinner.getEditor() instanceof JSpinner.DefaultEditor) {
            try {
                ((JSpinner.DefaultEditor) spinner.getEditor()).getTextField().setText(getText());
                // A ParseException leaves the spinner's value unchanged, so that value is shown
                // again.
                spinner.commitEdit();
            } catch (ParseException e) {
                showValue();
            }
        }
    }
}
