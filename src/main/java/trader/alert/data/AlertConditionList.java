package trader.alert.data;

import java.util.ArrayList;

import jclient.Contract2;

/**
 * The conditions of an alert, in the order they are checked.
 */
public class AlertConditionList extends ArrayList<AlertCondition> {

    /**
     * The condition of the list on the contract; a new price condition on it when the list has
     * none (it joins the list when the wizard finishes).
     */
    public AlertCondition getConditionFor(Contract2 contract) {
        for (AlertCondition c : this) {
            // Only price conditions are searched, matched by the contract's equals.
            if (c instanceof AlertPriceCondition && contract.equals(((AlertPriceCondition) c).getInstrument())) {
                return c;
            }
        }
        // The new condition is not added to the list here.
        AlertCondition condition = ConditionType.PRICE.create();
        // Null when the price type makes a condition that can't hold a contract.
        if (!(condition instanceof ContractCondition)) {
            return null;
        }
        ((ContractCondition) condition).setInstrument(contract);
        return condition;
    }
}
