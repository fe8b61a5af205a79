package trader.common.tag;

import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import obtator.trader.common.tag.ErrorTag;

/** A labelled text field with a hint after it; the value is the field's text. */
public class TagValueField extends JPanel {
    /**
     * 10 columns sets only the preferred width. Longer values are still accepted.
     */
    private final JTextField field = new JTextField(10);

    public TagValueField(ErrorTag label, ErrorTag hint, boolean editable) {
        setLayout(new BoxLayout(this, BoxLayout.X_AXIS));
        setOpaque(false);
        // label must not be null, because its text is read here.
        add(new TagLabel(label));
        add(field);
        // The hint is optional. A null hint adds nothing after the field.
        if (hint != null) {
            add(new JLabel(hint.getText()));
        }
        // A non-editable field still returns its text from getValue and accepts setValue.
        field.setEditable(editable);
    }

    public String getValue() {
        return field.getText();
    }

    public void setValue(String value) {
        field.setText(value);
    }
}
