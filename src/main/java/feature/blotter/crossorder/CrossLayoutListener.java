package feature.blotter.crossorder;

import jclient.LayoutListener;

import jcolumn.Layout;

/**
 * Hears of the changes to the blotter's column layout; the dialog's tables are laid out again.
 */
class CrossLayoutListener extends LayoutListener {
    private final BlotterCrossOrderDialog owner;
    private final Layout layout;
    private final ListFactory target;

    /** The layout may be null: the listener follows the layout of its id. */
    CrossLayoutListener(BlotterCrossOrderDialog owner, Layout layout, ListFactory target) {
        this.owner = owner;
        this.layout = layout;
        this.target = target;
    }

    @Override
    public void layoutChanged(Layout changed) {
        // With a null layout every change lays the tables out again. Otherwise only the same
        // layout object does, compared by identity.
        if (layout == null || layout == changed) {
            target.asWindow().validate();
            owner.repaint();
        }
    }
}
