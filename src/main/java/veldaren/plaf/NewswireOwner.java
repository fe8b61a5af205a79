package veldaren.plaf;

/**
 * The layout of a title pane: the overflow layout, which moves items that do not fit into the
 * pane's "more" button bar.
 */
class NewswireOwner extends OverflowLayout {

    /** The second argument is unused. */
    NewswireOwner(BladeTitlePane pane, Object unused) {
        // The pane is the container that the overflow layout arranges.
        super(pane);
    }
}
