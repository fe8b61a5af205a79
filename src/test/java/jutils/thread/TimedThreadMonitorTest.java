package jutils.thread;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;

public class TimedThreadMonitorTest {

    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final List<String> events = Collections.synchronizedList(new ArrayList<String>());
    private final CountDownLatch done = new CountDownLatch(1);

    @After
    public void tearDown() {
        // shutdownNow interrupts a task still running, so a hung doWork cannot outlive the test.
        executor.shutdownNow();
    }

    private TimedThreadMonitor monitor(long timeoutMs, final boolean hang) {
        return new TimedThreadMonitor(executor, timeoutMs) {
            protected void doWork() throws InterruptedException {
                if (hang) {
                    // Nothing ever counts this latch down, so only an interrupt ends the wait.
                    new CountDownLatch(1).await();
                }
                events.add("worked");
            }
            protected void onTimeout() { events.add("timeout"); }
            protected void onComplete() { events.add("complete"); done.countDown(); }
        };
    }

    @Test
    public void workThatOutlivesItsTimeIsInterruptedAndStillCompletes() throws Exception {
        monitor(30, true).start();
        assertTrue(done.await(5, TimeUnit.SECONDS));
        // "worked" is missing because the interrupt ended doWork. The log shows onTimeout first,
        // then onComplete, which still runs.
        assertEquals("[timeout, complete]", events.toString());
    }

    @Test
    public void workDoneInTimeCompletesWithoutATimeout() throws Exception {
        monitor(60000, false).start();
        assertTrue(done.await(5, TimeUnit.SECONDS));
        // Work that ends well before its timeout logs no timeout.
        assertEquals("[worked, complete]", events.toString());
    }
}
