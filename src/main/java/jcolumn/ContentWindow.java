package jcolumn;

/**
 * The kind of the "ContentWindow" layouts, given by its primary and secondary default columns.
 */
class ContentWindow extends StandardLayoutKind {
    ContentWindow(String name, int[] leftColumnIds, int[] rightColumnIds) {
        super(name, leftColumnIds, rightColumnIds);
    }
}
