package jcolumn;

/**
 * The kind of the "ScannerLayoutNewKind" scanner layouts, given by its default columns.
 */
class ScannerLayoutNewKind extends StandardLayoutKind {
    ScannerLayoutNewKind(String name, int[] leftColumnIds, int[] rightColumnIds, boolean special) {
        // special goes to LayoutKind unchanged; null id arrays become empty sides.
        super(name, leftColumnIds, rightColumnIds, special);
    }
}
