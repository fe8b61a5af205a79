package talrenex;

/**
 * The combo order a segment id belongs to: the order's id and the segment's.
 */
class SegmentInfo {
    private final String orderId;
    private final String segmentId;

    SegmentInfo(int orderId, String segmentId) {
        // Kept as text: order 42 is stored and returned as "42".
        this.orderId = String.valueOf(orderId);
        this.segmentId = segmentId;
    }

    String getOrderId() {
        return orderId;
    }

    String getSegmentId() {
        return segmentId;
    }
}
