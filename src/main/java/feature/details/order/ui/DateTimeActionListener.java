package feature.details.order.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Enter in a date-time field's text field, or a date picked in its picker, ends the edit.
 */
class DateTimeActionListener implements ActionListener {
    final DateTimeInputField field;

    DateTimeActionListener(DateTimeInputField field) {
        this.field = field;
    }

    public void actionPerformed(ActionEvent e) {
        // Enter and a picked date both end the edit the same way.
        field.onEditingCompleted();
    }
}
