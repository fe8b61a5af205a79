package feature.date;

import java.awt.BorderLayout;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import jutils.ContractDetails;

/**
 * A time (or date) in the given format, shown on a button that asks for a new one when pressed.
 * An empty text means no time; a time read from it falls on today's date. A change of the text
 * is told to "value" property listeners.
 */
public class DateDialog extends JPanel {
    private final String format;
    private final JTextField textField;
    private final JButton component = new JButton();

    /** A date in the yyyyMMdd form. */
    public DateDialog() {
        this("yyyyMMdd");
    }

    public DateDialog(String format) {
        super(new BorderLayout());
        this.format = format;
        this.textField = new JTextField(format.length() + 1);
        add(textField, BorderLayout.CENTER);
        component.setText(format);
        component.addActionListener(e -> askTime());
        textField.getDocument().addDocumentListener(new DocumentListener() {
            public void insertUpdate(DocumentEvent e) {
                changed();
            }

            public void removeUpdate(DocumentEvent e) {
                changed();
            }

            public void changedUpdate(DocumentEvent e) {
                changed();
            }
        });
    }

    private void changed() {
        String text = getText();
        component.setText(text.isEmpty() ? format : text);
        firePropertyChange("value", null, text);
    }

    private void askTime() {
        Object answer = JOptionPane.showInputDialog(component, format, getText());
        if (answer != null) {
            textField.setText(answer.toString().trim());
        }
    }

    /** The button the time is shown on. */
    public JButton getComponent() {
        return component;
    }

    public JTextField getTextField() {
        return textField;
    }

    public String getText() {
        return textField.getText().trim();
    }

    /** The typed text; the same as getText. */
    public String getInputText() {
        return getText();
    }

    public void setInputText(String text) {
        textField.setText(text == null ? "" : text);
    }

    /** Enables the field and its button with the panel. */
    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        textField.setEnabled(enabled);
        component.setEnabled(enabled);
    }

    /** Shows the time; null empties the field. */
    public void setTime(Calendar time) {
        textField.setText(time == null ? "" : new SimpleDateFormat(format).format(time.getTime()));
    }

    /**
     * The time in the field on today's date, or now when the field is empty or cannot be read.
     */
    public Calendar getCalendar() {
        ContractDetails result = new ContractDetails();
        String text = getText();
        if (text.isEmpty()) {
            return result;
        }
        try {
            SimpleDateFormat parser = new SimpleDateFormat(format);
            parser.setLenient(false);
            Date parsed = parser.parse(text);
            Calendar read = Calendar.getInstance();
            read.setTime(parsed);
            if (format.contains("y")) {
                result.setTime(parsed);
            } else {
                result.set(Calendar.HOUR_OF_DAY, read.get(Calendar.HOUR_OF_DAY));
                result.set(Calendar.MINUTE, read.get(Calendar.MINUTE));
                result.set(Calendar.SECOND, read.get(Calendar.SECOND));
                result.set(Calendar.MILLISECOND, 0);
            }
        } catch (ParseException e) {
            // an unreadable time stays "now"
        }
        return result;
    }
}
