package veldaren.table;

import java.awt.Point;

/**
 * The scroll position of a route popup, taken from one popup window and given to the next.
 */
class FundamentalsSubscriber {

    private final Point viewPosition;

    private FundamentalsSubscriber(Point viewPosition) {
        this.viewPosition = viewPosition;
    }

    /**
     * Reads the popup's current scroll position so that the next popup can restore it.
     */
    static FundamentalsSubscriber create(DataPublisher popup) {
        return new FundamentalsSubscriber(popup.getContent().getScrollPane().getViewport().getViewPosition());
    }

    void attach(DataPublisher popup) {
        // With a null popup or position, the new popup stays at its own start.
        if (popup != null && viewPosition != null) {
            popup.getContent().getScrollPane().getViewport().setViewPosition(viewPosition);
        }
    }
}
