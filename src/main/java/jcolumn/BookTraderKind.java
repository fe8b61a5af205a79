package jcolumn;

/**
 * The kind of the "BookTraderKind" layouts, given by its primary and secondary default columns.
 */
class BookTraderKind extends StandardLayoutKind {
    /**
     * The two id arrays are passed on unchanged as the layout's default columns.
     */
    BookTraderKind(String name, int[] leftColumnIds, int[] rightColumnIds) {
        super(name, leftColumnIds, rightColumnIds);
    }
}
