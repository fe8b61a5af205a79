package trader.alert.data;

/** Told when the conditions of an alert have changed. */
public interface ConditionList {
    /**
     * Carries no detail of what changed; listeners re-read whatever they need.
     */
    void conditionsChanged();
}
