package jcolumn;

/**
 * The kind of the "ScannerLayoutKind" scanner layouts, given by its default columns.
 */
class ScannerLayoutKind extends StandardLayoutKind {
    ScannerLayoutKind(String name, int[] leftColumnIds, int[] rightColumnIds, boolean special) {
        // special goes to LayoutKind unchanged; null id arrays become empty sides.
        super(name, leftColumnIds, rightColumnIds, special);
    }
}
