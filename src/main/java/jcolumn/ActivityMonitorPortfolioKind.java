package jcolumn;

import feature.ctt.BondTypeManager;

/**
 * The kind of the "ActivityMonitorPortfolioKind" layouts, given by its default columns, for bonds of one type (none when
 * the type is null).
 */
class ActivityMonitorPortfolioKind extends StandardLayoutKind {
    private final BondTypeManager.BondType bondType;

    ActivityMonitorPortfolioKind(String name, int[] leftColumnIds, int[] rightColumnIds, BondTypeManager.BondType bondType) {
        super(name, leftColumnIds, rightColumnIds);
        this.bondType = bondType != null ? bondType : BondTypeManager.BondType.NONE;
    }

    @Override
    public BondTypeManager.BondType getBondType() {
        return bondType;
    }
}
