package jclient;

/** A combo order whose legs are filled one by one. */
public class ComboLegOrder extends Order {

    // segment id -> the latest execution of the leg
    private final java.util.Map<String, talrenex.Execution> legFills = new java.util.concurrent.ConcurrentHashMap<String, talrenex.Execution>();

    /** Takes the execution of one of the combo's legs, by the segment it belongs to. */
    public void updateLegFill(talrenex.Order legUpdate, String segmentId) {
        // ConcurrentHashMap rejects null keys and values, so an update without an execution or a
        // segment is dropped, and listeners are not told.
        if (legUpdate == null || legUpdate.getExecution() == null || segmentId == null) {
            return;
        }
        // A later execution of the same segment replaces the earlier one.
        legFills.put(segmentId, legUpdate.getExecution());
        fireUpdate();
    }

    /** The latest execution of the leg of the segment; null before any. */
    public talrenex.Execution getLegFill(String segmentId) {
        return segmentId == null ? null : legFills.get(segmentId);
    }
}
