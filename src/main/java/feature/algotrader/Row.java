package feature.algotrader;

import feature.algotrader.conditions.MovingAveragesCondition;

/**
 * Follows one moving-averages condition of an algo for its condition manager: the condition is
 * held from subscribe to unsubscribe, and apply moves over to the condition the fields hold now
 * (they are replaced when the order is updated), keeping the values already taken.
 */
class Row {
    private final AlgoOrderManager manager;
    private MovingAveragesCondition condition;

    Row(AlgoOrderManager manager) {
        this.manager = manager;
    }

    void subscribe(MovingAveragesCondition condition) {
        this.condition = condition;
        // Only a set condition is logged. A null or unset one is still stored as the followed one.
        if (condition != null && condition.isSet()) {
            manager.logInfo("following moving averages of conid " + condition.getPair().getConid());
        }
    }

    void apply(MovingAveragesCondition current) {
        // Nothing is carried over when nothing is followed, no new condition is given, or it is
        // the same object.
        if (condition == null || current == null || current == condition) {
            return;
        }
        // The values are copied before switching, so the new condition starts with what the old
        // one already took.
        current.setValues(condition.getLeftValue(), condition.getRightValue());
        condition = current;
    }

    /** Takes new values of the two averages for the followed condition. */
    void onValues(double leftValue, double rightValue) {
        if (condition != null) {
            condition.setValues(leftValue, rightValue);
        }
    }

    void unsubscribe() {
        if (condition != null) {
            // The values are cleared before the condition is dropped, so it keeps no old averages.
            condition.clearValues();
        }
        condition = null;
    }

    MovingAveragesCondition getCondition() {
        return condition;
    }
}
