package rallero;

/**
 * The kinds of requests sent to the historical data server. Their natural order is the order in
 * which same-kind batches are sent.
 */
public enum HmdsRequestType {
    /**
     * Declaration order is the send order of same-kind batches, so reordering constants changes
     * what goes first.
     */
    CHART_REQUEST("chart", false, true, 10001),
    CHART_CANCEL("chart", true, true, 10004),
    /**
     * Requests use subtype 10001 and cancels 10004 for either data kind; fundamentals are not
     * groupable, so each travels alone.
     */
    FUNDAMENTALS_REQUEST("fundamentals", false, false, 10001),
    FUNDAMENTALS_CANCEL("fundamentals", true, false, 10004);

    private final String dataKind;
    private final boolean cancelRequest;
    private final boolean groupable;
    private final int subType;

    /**
     * The subtype goes in tag 6040 of the "U" message; the server acks a request with the next
     * value (10002) and a cancel with 10005, as HmdsHandler reads them.
     */
    HmdsRequestType(String dataKind, boolean cancelRequest, boolean groupable, int subType) {
        this.dataKind = dataKind;
        this.cancelRequest = cancelRequest;
        this.groupable = groupable;
        this.subType = subType;
    }

    /** The data the request is about: "chart" or "fundamentals". */
    public String dataKind() {
        return dataKind;
    }

    /** The request kind sent in tag 6040. */
    public int subType() {
        return subType;
    }

    /** The FIX message type the requests travel in. */
    public char type() {
        return 'U';
    }

    /** Every kind carries its queries (or cancels) as an XML body in tag 6118. */
    public boolean hasXmlBody() {
        return true;
    }

    public boolean isCancelRequest() {
        return cancelRequest;
    }

    /** A chart request subscribes to updates that keep coming until it is cancelled. */
    public boolean isSubscriptionRequest() {
        // Only CHART_REQUEST; cancels and fundamentals requests return false.
        return this == CHART_REQUEST;
    }

    /** Whether several requests of this kind may travel in one message. */
    public boolean canGroup() {
        return groupable;
    }
}
