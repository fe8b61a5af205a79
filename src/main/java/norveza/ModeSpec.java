package norveza;

/**
 * What a click trader mode filters and how it builds the trader model.
 */
public interface ModeSpec {
    boolean isStatusFiltered();

    boolean isTypeFiltered();

    boolean isFullyFiltered();

    boolean isTypeOnly();

    /**
     * These are separate flags, not the two values of one setting.
     */
    boolean isExtended();

    boolean isStandard();
}
