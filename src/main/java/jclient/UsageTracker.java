package jclient;

import java.util.HashMap;
import java.util.Map;

import trader.common.TraderContext;
import trader.common.tag.ActionTag;

/**
 * Counts how often each tool of the session is opened, and whether it was opened to the front.
 */
public class UsageTracker {

    /** Takes one opening of a tool. */
    public static class Recorder {
        /**
         * Keyed by the tool's key. Slot 0 counts openings, and slot 1 counts the openings that
         * brought the tool to the front.
         */
        private final Map<String, int[]> counts = new HashMap<String, int[]>();

        public synchronized void record(TraderContext context, boolean jump, ActionTag tool) {
            int[] count = counts.get(tool.getKey());
            if (count == null) {
                count = new int[2];
                counts.put(tool.getKey(), count);
            }
            // Every opening counts here, so the jump count never exceeds the open count.
            count[0]++;
            if (jump) {
                count[1]++;
            }
        }

        /** How often the tool was opened. */
        public synchronized int getCount(ActionTag tool) {
            int[] count = counts.get(tool.getKey());
            return count == null ? 0 : count[0];
        }

        /** How often the tool was opened and brought to the front. */
        public synchronized int getJumpCount(ActionTag tool) {
            int[] count = counts.get(tool.getKey());
            return count == null ? 0 : count[1];
        }
    }

    private final Recorder recorder = new Recorder();
    /**
     * Starts at 1 for the current run until a stored count is set.
     */
    private int launchCount = 1;

    /** How often the application has been started; this run counts as one. */
    public int getLaunchCount() {
        return launchCount;
    }

    public void setLaunchCount(int launchCount) {
        this.launchCount = launchCount;
    }

    public Recorder getRecorder() {
        return recorder;
    }
}
