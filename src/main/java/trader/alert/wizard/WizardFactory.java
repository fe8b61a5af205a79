package trader.alert.wizard;

import trader.alert.data.AlertCondition;
import trader.alert.data.AlertConditionList;

/** Creates the alert wizards of the condition tables; the same as AlertWizard.create. */
public final class WizardFactory {

    /**
     * Holds static factories only and is never instantiated.
     */
    private WizardFactory() {
    }

    public static AlertWizard create(AlertConditionList conditions, AlertCondition condition, boolean editable) {
        return AlertWizard.create(conditions, condition, editable);
    }

    public static AlertWizard create(AlertConditionList conditions, boolean editable) {
        // Adds a new condition instead of editing an existing one.
        return AlertWizard.create(conditions, editable);
    }

    public static AlertWizard create(AlertConditionList conditions, AlertCondition condition) {
        // Always editable, like AlertWizard.create with a list and a condition.
        return AlertWizard.create(conditions, condition);
    }
}
