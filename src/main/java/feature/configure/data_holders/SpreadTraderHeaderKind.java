package feature.configure.data_holders;

import javax.swing.JTextField;

import jutils.NumberField;

/**
 * The throttling pace field of the eSignal page: a short, right-aligned whole number.
 */
class SpreadTraderHeaderKind extends NumberField {
    private static final long serialVersionUID = 1L;

    SpreadTraderHeaderKind() {
        super(4);
        // Right alignment keeps the digits of the pace flush in the four-column field.
        setHorizontalAlignment(JTextField.RIGHT);
    }
}
