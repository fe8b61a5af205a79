package jcolumn;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import trader.common.document.DurationField;

/**
 * Gives the underlying editor field the focus when it is pressed, so a press into the editing
 * cell lands in the field and brings the page of its table to the front.
 */
class ChartOrder extends MouseAdapter {
    final EditableUnderlyingColumn column;
    final DurationField field;

    ChartOrder(EditableUnderlyingColumn column, DurationField field) {
        this.column = column;
        this.field = field;
    }

    @Override
    public void mousePressed(MouseEvent e) {
        // Focus is requested only when the field does not have it, so a press into an already
        // focused field changes nothing.
        if (!field.hasFocus()) {
            field.requestFocusInWindow();
        }
    }
}
