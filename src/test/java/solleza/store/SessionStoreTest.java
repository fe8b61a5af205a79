/*
 * Tests the shared session store: sessions added per key and day, bounds collected for a time
 * range, lookups by day range, and reads that run while another thread writes. Each test uses a
 * key named after the test, so entries the singleton keeps from other tests do not mix in.
 */
package solleza.store;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.SortedSet;
import java.util.TreeSet;

import org.junit.Test;

public class SessionStoreTest {
    /**
     * Times are plain milliseconds from zero, so day n starts at n * DAY.
     */
    private static final long DAY = 86400000L;
    private static final long HOUR = 3600000L;

    @Test
    public void tradingSessionsOverlappingARangeGiveTheirBounds() {
        SessionKey key = new SessionKey(8314, "SessionStoreTest", true);
        SessionStore store = SessionStore.getInstance();
        for (int day = 10; day <= 14; day++) {
            // Days 10 to 14 each get a session that opens at 14:00 and closes seven hours later,
            // at 21:00.
            long open = day * DAY + 14 * HOUR;
            store.addSession(key, day * DAY, open, open + 7 * HOUR);
        }
        // Day 15's session closes an hour before it opens; the empty lookup for days 15 to 16
        // below shows such a session is not listed.
        store.addSession(key, 15 * DAY, 15 * DAY + 2 * HOUR, 15 * DAY + HOUR);

        SortedSet<Object> starts = new TreeSet<Object>();
        SortedSet<Object> ends = new TreeSet<Object>();
        // The range runs from day 11 at 21:00 to day 13 at 15:00. It meets day 11's session at its
        // close and day 13's while it is open, so days 11, 12 and 13 give bounds and days 10 and
        // 14 do not.
        store.collectBounds(key, 11 * DAY + 21 * HOUR, 13 * DAY + 15 * HOUR, starts, ends);
        assertEquals(Arrays.asList(11 * DAY + 14 * HOUR, 12 * DAY + 14 * HOUR, 13 * DAY + 14 * HOUR), new ArrayList<Object>(starts));
        assertEquals(Arrays.asList(11 * DAY + 21 * HOUR, 12 * DAY + 21 * HOUR, 13 * DAY + 21 * HOUR), new ArrayList<Object>(ends));

        // Days 12 and 13 come back but not 14, so the upper bound is exclusive.
        assertEquals(Arrays.asList(12 * DAY, 13 * DAY), new ArrayList<Object>(store.sessionsBetween(key, 12 * DAY, 14 * DAY).keySet()));
        assertEquals(0, store.sessionsBetween(key, 15 * DAY, 16 * DAY).size());
        // A key that differs only in its boolean flag finds nothing, so the flag is part of the
        // key.
        assertEquals(0, store.sessionsBetween(new SessionKey(8314, "SessionStoreTest", false), 0, 20 * DAY).size());
        assertEquals("8314@SessionStoreTest +useRTH", key.toString());
    }

    @Test
    public void sessionsAreReadWhileAnotherThreadAddsThem() throws Exception {
        final SessionKey key = new SessionKey(8314, "SessionStoreTest.concurrent", true);
        final SessionStore store = SessionStore.getInstance();
        final Throwable[] failure = new Throwable[1];
        Thread writer = new Thread(() -> {
            try {
                for (int day = 0; day < 20000; day++) {
                    store.addSession(key, day * DAY, day * DAY + 14 * HOUR, day * DAY + 21 * HOUR);
                }
            } catch (Throwable e) {
                // An error on the writer thread is kept here and checked after the join, because
                // JUnit only sees failures thrown on the test's own thread.
                failure[0] = e;
            }
        });
        writer.start();
        while (writer.isAlive()) {
            // Each session set is copied while the writer may still be adding days; an exception
            // during the copy would fail the test.
            for (Iterator it = store.sessionsBetween(key, 0, Long.MAX_VALUE).values().iterator(); it.hasNext();) {
                new ArrayList<Object>((SortedSet) it.next());
            }
        }
        writer.join();
        assertEquals(null, failure[0]);
        // Days 0 to 19999 each end up stored once.
        assertEquals(20000, store.sessionsBetween(key, 0, Long.MAX_VALUE).size());
    }
}
