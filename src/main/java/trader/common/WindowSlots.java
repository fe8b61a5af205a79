package trader.common;

import java.util.HashSet;
import java.util.Set;

/**
 * The numbered slots that the windows of one kind take: at most a set number of windows, numbered
 * from a start index.
 */
public class WindowSlots {

    /** Where the numbering starts and how many windows fit. */
    public static class Settings {
        private final int startIndex;
        private final int capacity;

        public Settings(int startIndex, int capacity) {
            this.startIndex = startIndex;
            this.capacity = capacity;
        }

        public int getStartIndex() {
            return startIndex;
        }

        public int getCapacity() {
            return capacity;
        }
    }

    private final Settings settings;
    private final Set<Integer> taken = new HashSet<>();

    public WindowSlots(int startIndex, int capacity) {
        this.settings = new Settings(startIndex, capacity);
    }

    public Settings getSettings() {
        return settings;
    }

    public synchronized boolean hasAvailable() {
        // Counts taken slots only; indexes are never checked against the start index or the
        // capacity.
        return taken.size() < settings.getCapacity();
    }

    /** True when no window holds the slot with this index. */
    public synchronized boolean isFree(int index) {
        return !taken.contains(index);
    }

    /** Takes the slot with this index; false when it is taken or no slot is left. */
    public synchronized boolean acquire(int index) {
        // Check and add run under one lock. Fails when full or taken: capacity 2 with slots 1 and
        // 3 taken refuses any index.
        if (!hasAvailable() || !isFree(index)) {
            return false;
        }
        taken.add(index);
        return true;
    }

    /** Frees the slot with this index. */
    public synchronized void release(int index) {
        // Releasing a free index does nothing and frees no extra slot.
        taken.remove(index);
    }
}
