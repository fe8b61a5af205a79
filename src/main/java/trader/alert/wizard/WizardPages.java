package trader.alert.wizard;

import trader.alert.data.AlertCondition;
import trader.alert.data.AlertConditionList;

/** Creates the alert wizard of the alert dialog; the same as AlertWizard.create. */
public final class WizardPages {

    /**
     * Holds a static factory only and is never instantiated.
     */
    private WizardPages() {
    }

    public static AlertWizard create(AlertConditionList conditions, AlertCondition condition, boolean editable) {
        // The editable flag decides whether finish changes the list.
        return AlertWizard.create(conditions, condition, editable);
    }
}
