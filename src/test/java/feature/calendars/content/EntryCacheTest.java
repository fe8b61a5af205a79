package feature.calendars.content;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import org.junit.Test;

public class EntryCacheTest {

    /**
     * Each call makes a new anonymous key, so a match can come only from the index and day, never
     * from identity.
     */
    private static EntryKey key(final int index, final String day) {
        return new EntryKey() {
            public int getIndex() {
                return index;
            }

            public CalendarPeriod getDate() {
                return CalendarPeriod.findByDate(day);
            }
        };
    }

    @Test
    public void keysWithTheSameIndexAndDayShareOnePendingResponse() {
        // The put, get and remove calls here work with a null passed to the constructor.
        EntryCache cache = new EntryCache(null);
        PendingResponse pending = new PendingResponse(key(3, "20240105"), null);
        EntryCache.putEntry(cache, key(3, "20240105"), pending);
        assertSame(pending, EntryCache.getEntry(cache, key(3, "20240105")));
        assertNull(EntryCache.getEntry(cache, key(4, "20240105")));
        assertNull(EntryCache.getEntry(cache, key(3, "20240108")));
        // removeEntry hands back the removed response and leaves nothing under that key.
        assertSame(pending, EntryCache.removeEntry(cache, key(3, "20240105")));
        assertNull(EntryCache.getEntry(cache, key(3, "20240105")));
    }
}
