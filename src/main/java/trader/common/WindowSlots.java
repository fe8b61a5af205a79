package trader.common;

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
    private int used;

    public WindowSlots(int startIndex, int capacity) {
        this.settings = new Settings(startIndex, capacity);
    }

    public Settings getSettings() {
        return settings;
    }

    public synchronized boolean hasAvailable() {
        return used < settings.getCapacity();
    }

    /** Takes a slot; false when none is free. */
    public synchronized boolean acquire() {
        if (!hasAvailable()) {
            return false;
        }
        used++;
        return true;
    }

    public synchronized void release() {
        if (used > 0) {
            used--;
        }
    }
}
