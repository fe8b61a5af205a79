package jutils.thread;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

public class QueueThreadTest {

    @Test
    public void itemsAreProcessedInOrderUnderTheLockAndAFailingItemDoesNotStopTheWorker() throws Exception {
        final Object lock = new Object();
        final List<Object> done = Collections.synchronizedList(new ArrayList<Object>());
        final CountDownLatch last = new CountDownLatch(1);
        final boolean[] locked = {true};
        QueueThread worker = new QueueThread("TS2-queue", null, lock) {
            protected void process(Object item) throws Exception {
                // With &=, a single call made without the lock leaves this false for good.
                locked[0] &= Thread.holdsLock(lock);
                if ("bad".equals(item)) {
                    throw new IllegalStateException("bad item");
                }
                done.add(item);
                if ("last".equals(item)) {
                    last.countDown();
                }
            }
        };
        // The worker is a daemon from construction, before start.
        assertTrue(worker.isDaemon());
        worker.enqueue("a");
        worker.enqueue("bad");
        worker.enqueue("b");
        worker.enqueue("last");
        // Items enqueued before start are kept and processed in enqueue order.
        worker.start();
        assertTrue(last.await(5, TimeUnit.SECONDS));
        // "bad" threw, yet the items after it still ran, so one exception does not end the worker.
        assertEquals(Arrays.asList("a", "b", "last"), done);
        assertTrue(locked[0]);

        worker.terminate();
        // The join is bounded so the test cannot hang if terminate fails to stop the loop.
        worker.join(5000);
        assertFalse(worker.isAlive());
    }
}
