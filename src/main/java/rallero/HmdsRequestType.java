package rallero;

/**
 * The kinds of requests sent to the historical data server. Their natural order is the order in
 * which same-kind batches are sent.
 */
public enum HmdsRequestType {
    CHART_REQUEST("chart", false, true),
    CHART_CANCEL("chart", true, true),
    FUNDAMENTALS_REQUEST("fundamentals", false, false),
    FUNDAMENTALS_CANCEL("fundamentals", true, false);

    private final String subType;
    private final boolean cancelRequest;
    private final boolean groupable;

    HmdsRequestType(String subType, boolean cancelRequest, boolean groupable) {
        this.subType = subType;
        this.cancelRequest = cancelRequest;
        this.groupable = groupable;
    }

    /** The data the request is about: "chart" or "fundamentals". */
    public String subType() {
        return subType;
    }

    public boolean isCancelRequest() {
        return cancelRequest;
    }

    /** A chart request subscribes to updates that keep coming until it is cancelled. */
    public boolean isSubscriptionRequest() {
        return this == CHART_REQUEST;
    }

    /** Whether several requests of this kind may travel in one message. */
    public boolean canGroup() {
        return groupable;
    }
}
