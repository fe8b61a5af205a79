package jutils.thread;

import java.util.Comparator;

/**
 * Orders entries from the least recently used.
 */
class EntryAgeComparator implements Comparator<Object> {
    @Override
    public int compare(Object a, Object b) {
        // Both must be OrderListeners, else ClassCastException; a time of 100 sorts before 200.
        return Long.compare(((OrderListener) a).getLastAccessTime(), ((OrderListener) b).getLastAccessTime());
    }
}
