package jutils.throttling;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

public class ThrottleManagerTest {

    private static final class Job implements ThrottleRequest {
        private final ThrottleKey key;
        private final String name;
        private final List<String> ran;
        private final List<Long> times;
        private final CountDownLatch done;

        Job(String key, String name, List<String> ran, List<Long> times, CountDownLatch done) {
            this.key = new ThrottleKey(key);
            this.name = name;
            this.ran = ran;
            this.times = times;
            this.done = done;
        }

        public ThrottleKey getKey() {
            return key;
        }

        public void run() {
            ran.add(name);
            times.add(System.currentTimeMillis());
            done.countDown();
        }
    }

    @Test
    public void runsOneRequestPerClientPerRoundPacedByTheInterval() throws Exception {
        List<String> ran = Collections.synchronizedList(new ArrayList<String>());
        List<Long> times = Collections.synchronizedList(new ArrayList<Long>());
        CountDownLatch done = new CountDownLatch(3);
        ThrottleManager manager = new ThrottleManager(new ThrottleConfig("test", 100, 10, 10));
        try {
            Ticket first;
            Ticket second;
            // Holding the manager's lock keeps its first dispatch round until all three are queued.
            synchronized (manager) {
                first = manager.submit(new Job("a", "a1", ran, times, done));
                second = manager.submit(new Job("a", "a2", ran, times, done));
                manager.submit(new Job("b", "b1", ran, times, done));
            }
            // Only the first submission for a key is marked first. A second one for the same key
            // waits behind it.
            assertTrue(first.isFirst());
            assertFalse(second.isFirst());
            assertTrue(done.await(5, TimeUnit.SECONDS));
            // One request per key per round: a's second job runs after b's first, not straight
            // after a1.
            assertEquals(List.of("a1", "b1", "a2"), ran);
            for (int i = 1; i < times.size(); i++) {
                long gap = times.get(i) - times.get(i - 1);
                // Allows 10 ms under the 100 ms pace for timer coarseness.
                assertTrue("gap " + gap, gap >= 90);
            }
        } finally {
            // Stopped in finally so the dispatch thread ends even when an assertion fails.
            manager.stop();
        }
    }
}
