package feature.details.order.ui;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

/**
 * Passes the focus changes of a contract field's text on to the field.
 */
class ContractFocusListener implements FocusListener {
    final ContractSelectField field;

    ContractFocusListener(ContractSelectField field) {
        this.field = field;
    }

    @Override
    public void focusGained(FocusEvent e) {
        ContractSelectField.fireFocusGained(field);
    }

    @Override
    public void focusLost(FocusEvent e) {
        // The field handles the event before its focus-lost listeners are told; keep this order.
        ContractSelectField.dispatchFocus(field, e);
        // The field's focus-lost listeners are told after the field has seen the event.
        ContractSelectField.fireFocusLost(field);
    }
}
