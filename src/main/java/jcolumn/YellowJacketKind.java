package jcolumn;

/**
 * The kind of the "YellowJacketKind" layouts, given by its primary and secondary default columns.
 */
class YellowJacketKind extends StandardLayoutKind {
    /**
     * Left ids are the primary default columns, right ids the secondary.
     */
    YellowJacketKind(String name, int[] leftColumnIds, int[] rightColumnIds) {
        super(name, leftColumnIds, rightColumnIds);
    }
}
