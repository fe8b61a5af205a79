package feature.blotter;

import veldaren.dayofweek.DayOfWeekListener;

/**
 * The completed orders page's listener of its day-of-week selection (see BlotterRefreshTask).
 */
class ColumnSpy extends BlotterRefreshTask implements DayOfWeekListener {

    ColumnSpy(CompletedOrdersPage page) {
        // No behaviour of its own; everything comes from the superclass.
        super(page);
    }
}
