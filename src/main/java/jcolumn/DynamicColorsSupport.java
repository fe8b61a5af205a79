package jcolumn;

/**
 * A column with dynamic colours that reads its switch as getProhibitDynamicColors.
 */
public interface DynamicColorsSupport extends DynamicColorColumn {
    boolean getProhibitDynamicColors();

    /**
     * Lets implementers supply only the getter; both names give the same value.
     */
    @Override
    default boolean isProhibitDynamicColors() {
        return getProhibitDynamicColors();
    }
}
