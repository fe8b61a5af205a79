package jcolumn;

/**
 * A column whose cells may be coloured from their values. The user can turn the dynamic colours
 * off for the column in the column style dialog.
 */
public interface DynamicColorColumn {
    boolean isProhibitDynamicColors();

    void setProhibitDynamicColors(boolean prohibitDynamicColors);

    /** True when the user chose fixed colours instead of the dynamic ones. */
    default boolean isCustomColors() {
        return isProhibitDynamicColors();
    }

    /**
     * Another name for the prohibit switch: true for custom colours means dynamic colours are off.
     */
    default void setCustomColors(boolean customColors) {
        setProhibitDynamicColors(customColors);
    }
}
