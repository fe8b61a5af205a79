package jclient;

/**
 * Returned by {@link WindowManager#getAdTool()}.
 */
public class AdTool {

    /**
     * The EnumMap is keyed by the descriptor enum. A tool never opened has no entry and counts 0.
     */
    private final java.util.Map<feature.ad.AdToolDescriptor, Integer> openCounts =
            new java.util.EnumMap<feature.ad.AdToolDescriptor, Integer>(feature.ad.AdToolDescriptor.class);

    /** Counts one use of the tool. */
    public synchronized void open(feature.ad.AdToolDescriptor tool) {
        Integer count = openCounts.get(tool);
        // A null tool fails with NullPointerException, since an EnumMap takes no null key.
        openCounts.put(tool, Integer.valueOf(count == null ? 1 : count.intValue() + 1));
    }

    public synchronized int getOpenCount(feature.ad.AdToolDescriptor tool) {
        Integer count = openCounts.get(tool);
        return count == null ? 0 : count.intValue();
    }
}
