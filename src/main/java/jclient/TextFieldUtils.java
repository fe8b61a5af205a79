package jclient;

public class TextFieldUtils {

    /** Makes the field select its whole text when it gets the focus, so typing replaces it. */
    public static void install(final javax.swing.JTextField field) {
        // Each call adds one more listener, and the field keeps it.
        field.addFocusListener(new java.awt.event.FocusAdapter() {
            @Override
            public void focusGained(java.awt.event.FocusEvent e) {
                field.selectAll();
            }
        });
    }
}
