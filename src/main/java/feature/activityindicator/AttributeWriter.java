package feature.activityindicator;

/**
 * Where the orders indicator reads its count: the active orders the tracker holds.
 */
class AttributeWriter {
    private final OrdersIndicator indicator;

    AttributeWriter(OrdersIndicator indicator) {
        this.indicator = indicator;
    }

    /**
     * Reads the tracker on every call, so no count is kept here.
     */
    int getCount() {
        return OrdersIndicator.getTracker(indicator).count();
    }
}
