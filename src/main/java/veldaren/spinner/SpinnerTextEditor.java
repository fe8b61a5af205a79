package veldaren.spinner;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import javax.swing.JTextField;

/**
 * Text field of a NumberSpinner. It shows the spinner's value and hands typed text back to the
 * spinner on Enter and when it loses the focus.
 */
public class SpinnerTextEditor extends JTextField {

    private final NumberSpinner spinner;

    public SpinnerTextEditor(NumberSpinner spinner) {
        this.spinner = spinner;
        setHorizontalAlignment(RIGHT);
        // Both Enter and focus loss commit, so text left by tabbing away is not lost.
        addActionListener(e -> commit());
        addFocusListener(new FocusAdapter() {
            @Override
            public void focusLost(FocusEvent e) {
                commit();
            }
        });
    }

    private void commit() {
        // The spinner decides whether the text is taken.
        this.spinner.commitText(getText());
    }
}
