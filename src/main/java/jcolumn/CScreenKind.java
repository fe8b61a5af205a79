package jcolumn;

/**
 * The kind of the "CScreenKind" layouts, given by its primary and secondary default columns.
 */
class CScreenKind extends StandardLayoutKind {
    /**
     * The primary and secondary id arrays become the layout's default columns unchanged.
     */
    CScreenKind(String name, int[] leftColumnIds, int[] rightColumnIds) {
        super(name, leftColumnIds, rightColumnIds);
    }
}
