package trader.alert.data;

import jfix.FixTriggerMethod;

/**
 * A price condition with the method that decides when the price counts as reached.
 */
public class PriceTriggerCondition extends PriceCondition {

    private FixTriggerMethod triggerMethod = FixTriggerMethod.DEFAULT;

    public FixTriggerMethod getTriggerMethod() {
        return triggerMethod;
    }

    public void setTriggerMethod(FixTriggerMethod triggerMethod) {
        // Null is stored as it is, with no fallback to FixTriggerMethod.DEFAULT.
        this.triggerMethod = triggerMethod;
    }
}
