package feature.search.local.loader;

import java.util.ArrayList;
import java.util.List;

/**
 * The tasks queued while the configuration tree is loaded; they run once it is loaded.
 */
class InverseFormat {
    private final List<Runnable> tasks = new ArrayList<Runnable>();

    synchronized void add(Runnable task) {
        tasks.add(task);
    }

    /** Runs the queued tasks in the order they were added and forgets them. */
    void runAll() throws InterruptedException {
        List<Runnable> pending;
        synchronized (this) {
            // Tasks are copied and cleared under the lock and then run outside it. A task added
            // during the run waits for the next runAll.
            pending = new ArrayList<Runnable>(tasks);
            tasks.clear();
        }
        for (Runnable task : pending) {
            // This clears the interrupt flag. The tasks left in the copy are dropped, because the
            // queue was already cleared.
            if (Thread.interrupted()) {
                throw new InterruptedException();
            }
            task.run();
        }
    }
}
