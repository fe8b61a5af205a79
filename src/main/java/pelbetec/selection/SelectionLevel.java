package pelbetec.selection;

/**
 * How many items an action works on: exactly one, or one or more.
 */
public enum SelectionLevel {
    /**
     * SINGLE is exactly one item; MULTIPLE is one or more. See SelectionChecks.matches.
     */
    SINGLE,
    MULTIPLE
}
