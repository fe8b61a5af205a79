package jcolumn;

/**
 * The kind of the "CompanyResearchOptionChainKind" layouts, given by its primary and secondary default columns.
 */
class CompanyResearchOptionChainKind extends StandardLayoutKind {
    CompanyResearchOptionChainKind(String name, int[] leftColumnIds, int[] rightColumnIds) {
        // The left ids are the primary default columns and the right ids the secondary ones.
        super(name, leftColumnIds, rightColumnIds);
    }
}
