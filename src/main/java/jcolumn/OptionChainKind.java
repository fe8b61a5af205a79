package jcolumn;

/**
 * The kind of the "OptionChainKind" layouts, given by its primary and secondary default columns.
 */
class OptionChainKind extends StandardLayoutKind {
    /**
     * Name and both id lists pass unchanged to StandardLayoutKind.
     */
    OptionChainKind(String name, int[] leftColumnIds, int[] rightColumnIds) {
        super(name, leftColumnIds, rightColumnIds);
    }
}
