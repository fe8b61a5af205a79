package feature.date;

import java.awt.BorderLayout;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * The field a date and time is typed into.
 */
public class DatePicker extends JPanel {
    private static final long serialVersionUID = 1L;

    private final JTextField field = new JTextField(12);

    public DatePicker() {
        super(new BorderLayout());
        add(field, BorderLayout.CENTER);
    }

    public JTextField getTextField() {
        return field;
    }

    /** The component the user types into. */
    public JComponent getEditor() {
        return field;
    }

    @Override
    public void setToolTipText(String text) {
        super.setToolTipText(text);
        // Also set on the inner field; the field fills the whole panel, so hovering it would
        // otherwise show no tip.
        field.setToolTipText(text);
    }
}
