package talrenex;

/**
 * The state of the session's executions (trade log) view, as the blink types read it: whether the
 * view is open, whether a request for executions is still pending, and whether the last one failed.
 */
public class ExecutionState {
    /**
     * Volatile so a flag set on one thread is seen at once by readers on another. The three flags
     * are not updated together as one step.
     */
    private volatile boolean active;
    private volatile boolean pending;
    private volatile boolean failed;

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public boolean isPending() {
        return pending;
    }

    public void setPending(boolean pending) {
        this.pending = pending;
    }

    public boolean hasFailed() {
        return failed;
    }

    public void setFailed(boolean failed) {
        this.failed = failed;
    }
}
