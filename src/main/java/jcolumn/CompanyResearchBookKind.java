package jcolumn;

import feature.ctt.BondTypeManager;

/**
 * The kind of the "CompanyResearchBookKind" layouts, given by its default columns, for bonds of one type (none when
 * the type is null), as the Level II kind is.
 */
class CompanyResearchBookKind extends LevelIIKind {

    CompanyResearchBookKind(String name, int[] leftColumnIds, int[] rightColumnIds, BondTypeManager.BondType bondType) {
        // The bond type goes on to LevelIIKind; null stands for no type.
        super(name, leftColumnIds, rightColumnIds, bondType);
    }
}
