package feature.algotrader;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Checks the order form again when a field reports an action.
 */
class ValidationTrigger implements ActionListener {
    private final OrderFormValidator validator;

    ValidationTrigger(OrderFormValidator validator) {
        this.validator = validator;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // The whole form is checked on each action, whichever field sent it.
        validator.validate();
    }
}
