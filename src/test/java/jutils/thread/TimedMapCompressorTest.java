package jutils.thread;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;

public class TimedMapCompressorTest {

    private static OrderListener entry(int key, long lastUse, AtomicInteger released) {
        return new OrderListener() {
            public Object getKey() {
                return key;
            }

            public long getLastAccessTime() {
                return lastUse;
            }

            public void release() {
                released.incrementAndGet();
            }
        };
    }

    @Test
    public void compressionDropsIdleEntriesAndCapsTheMapAtTwoHundred() {
        long now = System.currentTimeMillis();
        AtomicInteger released = new AtomicInteger();
        TimedMapCompressor idle = new TimedMapCompressor();
        for (int i = 0; i < 250; i++) {
            // Keys 0 to 59 were last used more than two minutes ago. The rest carry later times.
            idle.put(i, entry(i, i < 60 ? now - 120000 - i : now + i, released));
        }
        idle.compress();
        // 250 entries is over the 200 cap, so all 60 idle ones go, each released, leaving 190,
        // below the cap.
        assertEquals(190, idle.size());
        assertEquals(60, released.get());
        assertNull(idle.get(0));
        assertNotNull(idle.get(60));

        TimedMapCompressor busy = new TimedMapCompressor();
        for (int i = 0; i < 230; i++) {
            busy.put(i, entry(i, now + i, new AtomicInteger()));
        }
        busy.compress();
        // 230 fresh entries are cut to 200 by dropping the 30 least recently used, keys 0 to 29.
        assertEquals(200, busy.size());
        assertNull(busy.get(29));
        assertNotNull(busy.get(30));

        TimedMapCompressor small = new TimedMapCompressor();
        for (int i = 0; i < 100; i++) {
            small.put(i, entry(i, now - 120000, new AtomicInteger()));
        }
        small.compress();
        // At 100 entries, under the cap, nothing is dropped even though every entry is idle.
        assertEquals(100, small.size());
    }
}
