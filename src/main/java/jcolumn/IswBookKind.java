package jcolumn;

import feature.ctt.BondTypeManager;

/**
 * The kind of the "IswBookKind" layouts, given by its default columns, for bonds of one type (none when
 * the type is null), as the Level II kind is.
 */
class IswBookKind extends LevelIIKind {

    /**
     * All arguments go unchanged to LevelIIKind; the bond type may be null.
     */
    IswBookKind(String name, int[] leftColumnIds, int[] rightColumnIds, BondTypeManager.BondType bondType) {
        super(name, leftColumnIds, rightColumnIds, bondType);
    }
}
