package jcolumn;

/**
 * The kind of the "BaseNewswireTable" layouts, given by its primary and secondary default columns.
 */
class BaseNewswireTable extends StandardLayoutKind {
    /**
     * The two id arrays are passed on unchanged as the layout's default columns.
     */
    BaseNewswireTable(String name, int[] leftColumnIds, int[] rightColumnIds) {
        super(name, leftColumnIds, rightColumnIds);
    }
}
