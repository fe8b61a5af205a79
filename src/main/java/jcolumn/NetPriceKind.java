package jcolumn;

import feature.ctt.BondTypeManager;

/**
 * The kind of the "NetPriceKind" layouts, given by its default columns, for bonds of one type (none when
 * the type is null), as the Level II kind is.
 */
class NetPriceKind extends LevelIIKind {

    /**
     * Adds nothing to LevelIIKind; a null bond type is still stored as NONE.
     */
    NetPriceKind(String name, int[] leftColumnIds, int[] rightColumnIds, BondTypeManager.BondType bondType) {
        super(name, leftColumnIds, rightColumnIds, bondType);
    }
}
