package jcolumn;

import feature.ctt.BondTypeManager;

/**
 * The kind of the "IswBookKind" layouts, given by its default columns, for bonds of one type (none when
 * the type is null).
 */
class IswBookKind extends StandardLayoutKind {
    private final BondTypeManager.BondType bondType;

    IswBookKind(String name, int[] leftColumnIds, int[] rightColumnIds, BondTypeManager.BondType bondType) {
        super(name, leftColumnIds, rightColumnIds);
        this.bondType = bondType != null ? bondType : BondTypeManager.BondType.NONE;
    }

    @Override
    public BondTypeManager.BondType getBondType() {
        return bondType;
    }
}
