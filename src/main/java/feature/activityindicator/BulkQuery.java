package feature.activityindicator;

/**
 * Where the trades indicator reads its count: the executions of the session.
 */
class BulkQuery {
    private final TradesIndicator indicator;

    BulkQuery(TradesIndicator indicator) {
        this.indicator = indicator;
    }

    TradesIndicator getIndicator() {
        return indicator;
    }

    /**
     * All executions of the session, seen or not, read fresh on each call.
     */
    int getCount() {
        return IndicatorBase.getModel().getExecutions().size();
    }
}
