package jcolumn;

import feature.ctt.BondTypeManager;

/**
 * The kind of the "ScanCttPopupKind" bond-scanner layouts for one type of bonds, as the PM kind is; with no
 * column ids given it starts with the scanner columns.
 */
class ScanCttPopupKind extends PmKind {

    ScanCttPopupKind(String name, BondTypeManager.BondType bondType, int[] columnIds) {
        // Null column ids leave the starting columns to PmKind, which uses the scanner columns.
        super(name, bondType, columnIds);
    }
}
