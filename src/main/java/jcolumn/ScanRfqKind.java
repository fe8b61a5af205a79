package jcolumn;

import feature.ctt.BondTypeManager;

/**
 * The kind of the "ScanRfqKind" bond-scanner layouts for one type of bonds; with no column ids given it
 * starts with the scanner columns.
 */
class ScanRfqKind extends StandardLayoutKind {
    private final BondTypeManager.BondType bondType;

    ScanRfqKind(String name, BondTypeManager.BondType bondType, int[] columnIds) {
        super(name, columnIds != null ? columnIds : SCREEN_COLUMNS, EMPTY_COLUMN_IDS);
        this.bondType = bondType;
    }

    @Override
    public BondTypeManager.BondType getBondType() {
        return bondType;
    }
}
