package trader.alert.wizard;

import trader.alert.data.AlertCondition;

/**
 * The condition being edited in the alert wizard; a step may replace it with one of another
 * type.
 */
public class AlertDraft {

    /**
     * Can be swapped by setCondition, so callers should read it again after each step rather than
     * keep it.
     */
    private AlertCondition condition;

    public AlertDraft(AlertCondition condition) {
        this.condition = condition;
    }

    public AlertCondition getCondition() {
        return condition;
    }

    public void setCondition(AlertCondition condition) {
        this.condition = condition;
    }
}
