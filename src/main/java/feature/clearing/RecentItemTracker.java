/*
 * Keeps clearing items in a SortedList ordered by ClearingItemComparator, along with a timestamp
 * and a dirty flag that time a 500 ms window. updateTimestamp clears the timestamp when the items
 * changed and nothing is marked dirty; otherwise it starts the window at the current time.
 * hasWindowPassed is true once more than 500 ms have passed since a window started.
 */
package feature.clearing;

import jutils.AddResult;
import jutils.SortedList;

public class RecentItemTracker {
    private final SortedList items = new SortedList(new ClearingItemComparator(
            this));

    private long lastTimestamp;

    private boolean dirty;

    {
        lastTimestamp = 0l;
        dirty = false;
    }

    public int size() {
        return items.size();
    }

    public boolean hasTimestamp() {
        return lastTimestamp > 0l;
    }

    public ClearingAccount2 get(int idx) {
        return (ClearingAccount2) items.get(idx);
    }

    public int indexOf(ClearingAccount2 item) {
        return items.indexOf(item);
    }

    public boolean add(ClearingAccount2 item) {
        // Returns true only when the list reports a new insertion; any other AddResult gives
        // false.
        return items.add(item) == AddResult.INSERT;
    }

    public boolean remove(ClearingAccount2 item) {
        return items.remove(item);
    }

    boolean hasMultipleUnmarked() {
        // Example: two items with dirty still false give true. After markDirty the result stays
        // false, since nothing here clears dirty again.
        if (items.size() <= 1)
            return false;

        return !dirty;
    }

    public void markDirty() {
        dirty = true;
    }

    public boolean hasWindowPassed() {
        if (lastTimestamp <= 0l)
            return false;

        // Example: a timestamp set 600 ms ago gives true and one set 400 ms ago gives false. A
        // cleared timestamp of 0 returns false above.
        return (System.currentTimeMillis() - lastTimestamp) > 500l;
    }

    public void updateTimestamp(boolean hasSameItems) {
        if ((!hasSameItems) && (!dirty))
            lastTimestamp = 0l;
        else
            lastTimestamp = System.currentTimeMillis();
    }
}
