package jconnection;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;

import jconnection.service.ColumnOwner;

public class RequestQueueTest {

    @Test
    public void requestsWaitForTheRequestorThreadAndLaterOnesRunAtOnceEvenAfterAFailure() throws Exception {
        // The queue starts idle; the first submit is what starts it, as the next assertion checks.
        RequestQueue queue = new RequestQueue(new ResolveTarget(), null);
        assertFalse(queue.isRunning());
        final CountDownLatch ran = new CountDownLatch(1);
        final AtomicReference<Thread> ranOn = new AtomicReference<Thread>();
        queue.submit(new ColumnOwner() {
            public void onRoutingReady() throws Exception {
                ranOn.set(Thread.currentThread());
                ran.countDown();
                // The thrown exception must not stop the queue: the second submit below still has
                // to run.
                throw new IllegalStateException("a failing request is only logged");
            }
        });
        assertTrue(queue.isRunning());
        // The timeout makes a request that never runs fail the test instead of hanging it.
        assertTrue(ran.await(5, TimeUnit.SECONDS));
        assertNotSame(Thread.currentThread(), ranOn.get());

        final AtomicReference<Thread> laterOn = new AtomicReference<Thread>();
        queue.submit(new ColumnOwner() {
            public void onRoutingReady() {
                laterOn.set(Thread.currentThread());
            }
        });
        // Once the queue runs, a submit executes on the caller's thread before returning, so no
        // latch is needed here.
        assertSame(Thread.currentThread(), laterOn.get());
    }
}
