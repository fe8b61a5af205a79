package rallero.esignal;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ExpiryCacheTest {

    private static final long DAY = 86400000L;

    @Test
    public void requestsOfTheSameDaysShareAnEntryUntilItExpires() {
        // The instance is shared, so each test uses its own keys.
        ExpiryCache cache = ExpiryCache.getInstance();
        long begin = 20000 * DAY + 1000;
        cache.putKeyed("ECT1", 3, begin, begin + DAY, 60000);
        // other times of the same days hit the same entry
        assertTrue(cache.isValid("ECT1", 3, begin + 3600000, begin + DAY + 5));
        // The number is part of the key, so 4 misses an entry stored under 3.
        assertFalse(cache.isValid("ECT1", 4, begin, begin + DAY));
        // A start one day later falls on another day, so the entry is not hit.
        assertFalse(cache.isValid("ECT1", 3, begin + DAY, begin + DAY));
        cache.removeKeyed("ECT1", 3, begin, begin + DAY);
        assertFalse(cache.isValid("ECT1", 3, begin, begin + DAY));
    }

    @Test
    public void zeroTimeToLiveNeverExpiresAndAnElapsedOneIsDropped() {
        ExpiryCache cache = ExpiryCache.getInstance();
        cache.put("ECT2-forever", 0);
        assertTrue(cache.isValid("ECT2-forever"));
        cache.put("ECT2-past", -1);
        assertFalse(cache.isValid("ECT2-past"));
        cache.remove("ECT2-forever");
    }
}
