package feature.mdbuttons;

import javax.swing.SwingUtilities;

/**
 * Something on a window's toolbar that redraws itself from the window's data: refresh redraws
 * it now, scheduleRefresh once on the event thread however often it is asked before that.
 */
public abstract class RefreshTarget {
    private final Toolbar toolbar;
    private boolean scheduled;

    protected RefreshTarget(Toolbar toolbar) {
        this.toolbar = toolbar;
    }

    public Toolbar getToolbar() {
        return toolbar;
    }

    public abstract void refresh();

    public void scheduleRefresh() {
        synchronized (this) {
            // A refresh is already queued and will show this change too.
            if (scheduled) {
                return;
            }
            scheduled = true;
        }
        SwingUtilities.invokeLater(new Runnable() {
            @Override
            public void run() {
                synchronized (RefreshTarget.this) {
                    // Cleared before refresh runs, so a change made during the refresh queues
                    // another refresh instead of being lost.
                    scheduled = false;
                }
                refresh();
            }
        });
    }
}
