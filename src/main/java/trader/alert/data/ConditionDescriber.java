package trader.alert.data;

/**
 * Builds the text that names an alert after its condition.
 */
public final class ConditionDescriber {

    private ConditionDescriber() {
    }

    public static String describe(AlertCondition condition) {
        // A null condition gives empty text instead of throwing.
        return condition == null ? "" : condition.describe();
    }
}
