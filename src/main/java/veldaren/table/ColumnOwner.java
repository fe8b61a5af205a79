package veldaren.table;

/**
 * A marker type that gives the package's constructor of HighlightablePanel a signature of its own;
 * no instance is made.
 */
final class ColumnOwner {

    /**
     * No instance can exist, so null is the only value of this type that can be passed.
     */
    private ColumnOwner() {
    }
}
