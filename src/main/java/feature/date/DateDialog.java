package feature.date;

import java.awt.BorderLayout;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import jutils.ContractDetails;

/**
 * A time (or date) in the given format, shown on a button that asks for a new one when pressed.
 * An empty text means no time; a time read from it falls on today's date. A change of the text
 * is told to "value" property listeners. The time read from the text is kept, so a time picked in
 * the option panel can be set on it and shown back in the field.
 */
public class DateDialog extends DateHolder {
    private final String format;
    private final JTextField textField;
    private final JButton component = new JButton();
    /** The format the text is read and written in; its zone is the zone the time is in. */
    private final SimpleDateFormat dateFormat;
    private ContractDetails calendar = new ContractDetails();
    private DateOptionPanel optionPanel;
    /** Set while the fields are written from the calendar, so the change is not read back. */
    private boolean adjusting;

    /** A date in the yyyyMMdd form. */
    public DateDialog() {
        this("yyyyMMdd");
    }

    public DateDialog(String format) {
        // The field is one column wider than the pattern, so text as long as the format fits.
        this(format, new JTextField(format.length() + 1), new SimpleDateFormat(format));
    }

    private DateDialog(String format, JTextField textField, SimpleDateFormat dateFormat) {
        // The holder gets this same field and format object, so a zone set on dateFormat here also
        // changes how the holder formats and reads.
        super(textField, dateFormat);
        setLayout(new BorderLayout());
        this.format = format;
        this.dateFormat = dateFormat;
        this.textField = textField;
        add(textField, BorderLayout.CENTER);
        component.setText(format);
        component.addActionListener(e -> askTime());
        // Every kind of document edit goes through changed(), so the kept time, the button text
        // and the listeners follow each keystroke.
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
        // While updateFields writes the field, the kept calendar is the source, so it is not
        // replaced by a reparse of its own text.
        if (!adjusting) {
            calendar = read();
        }
        String text = getText();
        // An empty field puts the format back on the button.
        component.setText(text.isEmpty() ? format : text);
        // The old value is passed as null, so the event fires on every edit, even when the trimmed
        // text is the same as before.
        firePropertyChange("value", null, text);
    }

    private void askTime() {
        // The prompt shows the format; a cancelled dialog returns null and leaves the field as it
        // is.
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
        // Formatted in dateFormat's current zone, which updateFields may have changed.
        textField.setText(time == null ? "" : dateFormat.format(time.getTime()));
    }

    /** Where the dialog's time zone comes from: the format the time is read in. */
    public SimpleDateFormat getTimeZoneSource() {
        return dateFormat;
    }

    /** Shows the kept time in the field without reading it back. */
    public void updateFields() {
        // The finally block clears adjusting even if formatting throws; otherwise later edits
        // would never be read back.
        adjusting = true;
        try {
            // The format takes the kept time's zone first, so the text shows the time in that
            // zone.
            dateFormat.setTimeZone(calendar.getTimeZone());
            textField.setText(dateFormat.format(calendar.getTime()));
        } finally {
            adjusting = false;
        }
    }

    /** Tells "value" property listeners that the time changed. */
    public void fireChanged() {
        firePropertyChange("value", null, getText());
    }

    static boolean isAdjusting(DateDialog dialog) {
        return dialog.adjusting;
    }

    /** The panel the time is picked in; it sets the picked time on this dialog. */
    static DateOptionPanel optionPanelOf(DateDialog dialog) {
        if (dialog.optionPanel == null) {
            // Created on first request, then the same panel is returned for the life of the
            // dialog.
            dialog.optionPanel = new DateOptionHandler(dialog, DateOptionPanel.MODE_SECOND, "", true);
        }
        return dialog.optionPanel;
    }

    /**
     * The time in the field on today's date, or now when the field is empty or cannot be read;
     * the one kept since the text last changed.
     */
    public Calendar getCalendar() {
        return calendar;
    }

    private ContractDetails read() {
        ContractDetails result = new ContractDetails();
        // The result carries the format's zone even when the text is empty or unreadable.
        result.setTimeZone(dateFormat.getTimeZone());
        String text = getText();
        if (text.isEmpty()) {
            return result;
        }
        try {
            // A fresh parser rather than dateFormat, so making it strict leaves the shared
            // format's leniency unchanged.
            SimpleDateFormat parser = new SimpleDateFormat(format);
            parser.setTimeZone(dateFormat.getTimeZone());
            // Strict: out-of-range text, such as an hour of 25, fails instead of rolling into the
            // next day.
            parser.setLenient(false);
            Date parsed = parser.parse(text);
            Calendar read = Calendar.getInstance(dateFormat.getTimeZone());
            read.setTime(parsed);
            // A pattern with a year gives a full date. Without one, only the time of day is copied
            // onto result, so result keeps its own date; for "HH:mm", "15:30" gives result's date
            // at 15:30:00.000.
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
