package feature.date;

import java.awt.BorderLayout;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JTextField;

import jutils.ContractDetails;

/**
 * A time typed into a field: a full "yyyyMMdd HH:mm[:ss]", or a time of day (HH:mm[:ss]) taken
 * on today's date.
 */
public class TimeField extends JPanel {
    private final JTextField textField = new JTextField(15);

    public TimeField() {
        super(new BorderLayout());
        add(textField, BorderLayout.CENTER);
    }

    public JComponent getComponent() {
        return this;
    }

    public JTextField getTextField() {
        return textField;
    }

    public String getInputText() {
        // Trimmed so surrounding blanks neither break parsing nor count as text.
        return textField.getText().trim();
    }

    public void setInputText(String text) {
        // Null shows as an empty field, which getTime reads as no time.
        textField.setText(text == null ? "" : text);
    }

    /** The typed time, or null when the text is no time. */
    public ContractDetails getTime() {
        String text = getInputText();
        if (text.isEmpty()) {
            return null;
        }
        ContractDetails time = ContractDetails.parse(text);
        // Only when the full form fails is today's date put in front, e.g. "09:30" becomes today's
        // date, a space, then 09:30; null again gives null.
        if (time == null) {
            // a time of day alone is taken on today's date
            time = ContractDetails.parse(ContractDetails.formatDate(System.currentTimeMillis()) + " " + text);
        }
        return time;
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // A panel's enabled state does not reach its children, so the field is set too.
        textField.setEnabled(enabled);
    }
}
