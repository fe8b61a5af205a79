package feature.integratedticket.orderentry;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import veldaren.spinner.SpinnerField;

/**
 * Binding of a spinner field: the spinner's value is the value.
 */
class ContractFundamentalsListener extends SymbolAddPanel implements ChangeListener {
    private final SpinnerField spinner;

    /** The access argument is not used. */
    ContractFundamentalsListener(SpinnerField spinner, Object access) {
        super(spinner);
        this.spinner = spinner;
        // Every change of the spinner's value counts as a change of the binding.
        spinner.addChangeListener(this);
    }

    Object getValue() {
        return spinner.getValue();
    }

    void applyValue(Object value) {
        // The value is handed to the spinner as it is, null included.
        spinner.setValue(value);
    }

    public void stateChanged(ChangeEvent e) {
        changed();
    }
}
