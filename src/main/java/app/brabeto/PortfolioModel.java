package app.brabeto;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import jutils.StringUtils;

/**
 * The positions of the session as the rebalance tool reads them: a portfolio that hands its
 * positions to a listener on request, and runs the tool's row updates off the event thread.
 */
public class PortfolioModel extends Portfolio {

    /**
     * volatile so a value set on one thread is seen by reads on any other, such as tasks run
     * through addAsync.
     */
    private volatile boolean cashMode;

    protected PortfolioModel() {
    }

    /** Tells the listener that the positions held now are there to be read. */
    public void loadPositions(ChangeListener listener) {
        // The listener runs on the caller's thread before this returns, with this model as the
        // event's source.
        listener.stateChanged(new ChangeEvent(this));
    }

    /** Whether cash is shown as what is left to invest ('-') rather than as a holding ('+'). */
    public boolean isCashMode() {
        return cashMode;
    }

    public void setCashMode(boolean cashMode) {
        this.cashMode = cashMode;
    }

    /** Runs the task off the event thread. */
    public void addAsync(Runnable task) {
        StringUtils.runAsync(task);
    }
}
