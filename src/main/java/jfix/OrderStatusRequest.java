package jfix;

/**
 * Asks the server for the status of the orders completed in an interval: from a start date/time
 * to an end, an end of null meaning up to now.
 */
public class OrderStatusRequest extends FixRequest {
    /** The request kind (tag 6040) of an order status query. */
    public static final int KIND = 91;

    private final String start;
    private final String end;

    public OrderStatusRequest(String start, String end) {
        this.start = start;
        this.end = end;
    }

    public String getStart() {
        return start;
    }

    public String getEnd() {
        return end;
    }

    @Override
    public void appendTo(StringBuffer buffer) {
        // The request kind goes first, ahead of the interval.
        appendTag(buffer, 6040, KIND);
        addField(buffer, 916, start);
        // A null end leaves out 917, which means up to now; a null start likewise leaves out 916.
        addField(buffer, 917, end);
    }

    @Override
    public String toString() {
        return "order status " + start + (end != null ? " to " + end : "");
    }
}
