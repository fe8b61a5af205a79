package jalrotor;

/**
 * The sections of the account window that show account summary values.
 */
public enum ResolveTarget {
    /**
     * What a KeyFilter table fills; see KeyFilter.getTarget.
     */
    SUMMARY,
    BALANCES,
    MARGIN,
    FUNDS;
}
