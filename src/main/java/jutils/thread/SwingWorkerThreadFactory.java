/*
 * Makes named worker threads for an executor, set to non-daemon and normal priority whatever they
 * start with. Names combine the factory's identity hash with a counter starting at 1 (…-thread-1,
 * then …-thread-2). The AtomicInteger keeps the numbers unique when threads are requested
 * concurrently.
 */
package jutils.thread;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

import jutils.NamedThread;

class SwingWorkerThreadFactory implements ThreadFactory {
    final AtomicInteger threadCount = new AtomicInteger(1);

    public Thread newThread(Runnable runnable) {
        int mode = OrderManager.mode;
        StringBuilder builder = new StringBuilder("SwingWorker-pool-");
        builder.append(System.identityHashCode(this));
        builder.append("-thread-");
        builder.append(this.threadCount.getAndIncrement());
        Thread thread = new NamedThread(runnable, builder.toString());
        int state = thread.isDaemon() ? 1 : 0;
        if (mode == 0) {
            if (state != 0) {
                thread.setDaemon(false);
            }

            state = thread.getPriority();
        }

        if (state != 5) {
            // 5 is Thread.NORM_PRIORITY.
            thread.setPriority(5);
        }

        return thread;
    }
}
