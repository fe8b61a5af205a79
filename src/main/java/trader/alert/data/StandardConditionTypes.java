package trader.alert.data;

/**
 * Condition types with a fixed role.
 */
public final class StandardConditionTypes {

    /** The type of a new condition that has no type chosen yet. */
    public static final ConditionType DEFAULT = ConditionType.DEFAULT;

    private StandardConditionTypes() {
    }
}
