package veldaren;

import javax.swing.JTextField;

/**
 * A text field the user types a value into.
 */
public class InputField extends JTextField {
    private static final long serialVersionUID = 1L;

    public InputField() {
        // Same as JTextField's no-argument constructor: no text and zero columns.
        super();
    }
}
