package feature.details.order.ui;

import jutils.StringUtils;

import trader.common.TraderException;

/**
 * Commits the contract a contract field's search ended with to the field's attribute.
 */
class DynamicColorsListener implements Runnable {
    final ContractSelectField field;

    DynamicColorsListener(ContractSelectField field) {
        this.field = field;
    }

    @Override
    public void run() {
        try {
            field.verify();
        } catch (TraderException e) {
            // A refused contract is only logged as a warning; nothing is thrown or shown here.
            StringUtils.warn("contract not taken: " + e.getMessage());
        }
    }
}
