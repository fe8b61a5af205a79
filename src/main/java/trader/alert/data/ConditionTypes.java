package trader.alert.data;

/**
 * The condition types offered in the wizard's type grid.
 */
public final class ConditionTypes {

    /**
     * This is the same array object as ConditionType.ALL, not a copy, so writing to one writes to
     * both.
     */
    public static final ConditionType[] ALL = ConditionType.ALL;

    private ConditionTypes() {
    }
}
