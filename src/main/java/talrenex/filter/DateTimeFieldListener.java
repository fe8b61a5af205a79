package talrenex.filter;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * Keeps the field's date in step with its text (null while the text is no date), and tells the
 * filter it changed.
 */
class DateTimeFieldListener implements DocumentListener {
    final DateTimeField field;
    final TimeRangeFilter filter;

    DateTimeFieldListener(DateTimeField field, TimeRangeFilter filter) {
        this.field = field;
        this.filter = filter;
    }

    private void update() {
        String text = field.getTextField().getText().trim();
        DateTimeField.setDate(field, text.length() == 0 ? null : DateTimeField.parse(field, text));
        filter.changed();
    }

    public void insertUpdate(DocumentEvent e) {
        update();
    }

    public void removeUpdate(DocumentEvent e) {
        update();
    }

    public void changedUpdate(DocumentEvent e) {
        update();
    }
}
