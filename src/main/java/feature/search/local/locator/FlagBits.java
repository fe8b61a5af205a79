package feature.search.local.locator;

import javax.swing.SwingUtilities;

/**
 * Runs the pointer steps of the locators one at a time: a step started while another waits
 * replaces it.
 */
class FlagBits {
    private static final FlagBits INSTANCE = new FlagBits();

    private Runnable pending;

    static FlagBits get() {
        return INSTANCE;
    }

    /** Runs the step on the event thread, in place of one that has not run yet. */
    synchronized void start(Runnable step) {
        // Overwriting drops a step that is still waiting, so only the latest one started runs.
        pending = step;
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                Runnable next = take();
                // Null when an earlier queued run already took the step; the extra runs then do
                // nothing.
                if (next != null) {
                    next.run();
                }
            }
        });
    }

    private synchronized Runnable take() {
        Runnable next = pending;
        pending = null;
        return next;
    }
}
