/*
 * Runs a daemon worker thread that takes queued items one by one and hands each to the subclass's
 * process method. When a lock object is given, it is held while processing. Producers call
 * enqueue. terminate sets stopRequested and interrupts the thread, which leaves the loop either
 * through the InterruptedException from take or through the check after the next take. The static
 * enabled flag lives in ServerContext while that is active and in a local field otherwise, and the
 * run loop reads it for each item.
 */
package jutils.thread;

import java.util.concurrent.LinkedBlockingQueue;

import jutils.NamedThread;
import jutils.StringUtils;

public abstract class QueueThread extends NamedThread {
    private final LinkedBlockingQueue queue = new LinkedBlockingQueue();
    private final Object lock;
    private volatile boolean stopRequested;
    private static boolean localFlag;

    public static boolean isEnabled() {
        if (obtator.iserver.ServerContext.getInstance().isActive()) {
            return obtator.iserver.ServerContext.getInstance().getQueueThreadFlag();
        } else {
            return localFlag;
        }
    }

    public static void setEnabled(boolean enabled) {
        // With mode 0 and an active ServerContext, only the context's flag changes and localFlag
        // keeps its old value.
        int mode = OrderManager.mode;
        boolean value = obtator.iserver.ServerContext.getInstance().isActive();
        if (mode == 0) {
            if (value) {
                obtator.iserver.ServerContext.getInstance().setQueueThreadFlag(enabled);
                if (mode == 0) {
                    return;
                }
            }

            value = enabled;
        }

        localFlag = value;
    }

    protected abstract void process(Object item) throws Exception;

    public QueueThread(String name, ThreadGroup group, Object lock) {
        super(name, group);
        this.lock = lock;
        // Daemon status keeps an idle worker from holding the JVM open.
        this.setDaemon(true);
    }

    @Override
    public void run() {
        int mode = OrderManager.mode;
        StringUtils.info("Starting");

        while (true) {
            try {
                while (true) {
                    Object item = this.queue.take();
                    // Checked after each take: with mode 0, the loop exits when stopRequested is
                    // set or isEnabled() returns true, and the item just taken is dropped.
                    if ((this.stopRequested || isEnabled()) && mode == 0) {
                        break;
                    }

                    try {
                        QueueThread target = this;
                        if (mode == 0) {
                            if (target.lock != null) {
                                // Processing runs while holding the shared lock, so workers built
                                // with the same lock object process one item at a time between
                                // them.
                                synchronized (this.lock) {
                                    this.process(item);
                                }

                                if (mode == 0) {
                                    continue;
                                }
                            }

                            target = this;
                        }

                        target.process(item);
                    } catch (Exception e) {
                        // A failing item is logged and the loop goes on to the next one.
                        StringUtils.error("Error", e);
                    }
                }
            } catch (InterruptedException e) {
            } catch (IllegalMonitorStateException e) {
                // Restarts the outer loop rather than ending the thread.
                continue;
            } catch (Exception e) {
                StringUtils.error("Error", e);
                if (mode == 0) {
                    continue;
                }
            }

            // Reached when the stop check breaks out or when an InterruptedException ends the
            // wait.
            StringUtils.warn("Terminating");
            return;
        }
    }

    public void enqueue(Object item) {
        try {
            this.queue.put(item);
        } catch (InterruptedException e) {
            // Retry once, then restore the interrupt flag of a foreign caller.
            if (!this.stopRequested) {
                // The retry succeeds because the first InterruptedException cleared the flag. The
                // flag is not restored on the worker itself, where it would make the next take()
                // throw and end the loop. With stopRequested set, the item is dropped.
                boolean onOwnThread = Thread.currentThread() == this;

                try {
                    this.queue.put(item);
                } catch (Exception e1) {
                    StringUtils.error("Error", e1);
                } finally {
                    if (!onOwnThread) {
                        Thread.currentThread().interrupt();
                    }

                }
            }
        }

    }

    public void stopAfter(int delayMs) {
        try {
            // With mode 0, the delay is spent only when items are still queued. It is a fixed
            // wait, and the queue is not checked again before terminating.
            int empty = this.queue.isEmpty() ? 1 : 0;
            if (OrderManager.mode == 0) {
                if (empty == 0) {
                    Thread.sleep((long) delayMs);
                }
            } else {
                Thread.sleep((long) empty);
            }
        } catch (Exception e) {
        }

        this.terminate();
    }

    public void terminate() {
        try {
            // Set before the interrupt, so the stop check after the next take sees it even if
            // process swallows the interrupt.
            this.stopRequested = true;
            QueueThread target;
            if (OrderManager.mode == 0) {
                // A thread that never started or has already ended is not interrupted.
                if (!this.isAlive()) {
                    return;
                }

                target = this;
            } else {
                target = this;
            }

            target.interrupt();
        } catch (Exception e) {
        }

    }
}
