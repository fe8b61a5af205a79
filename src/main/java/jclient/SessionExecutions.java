package jclient;

/**
 * Returned by {@link AppContext#getExecutions()}.
 */
public class SessionExecutions {

    private int size;

    public int size() {
        return size;
    }

    /**
     * Listeners are told after the new size is stored, so size() read inside executionsChanged
     * gives the new value; they are told even when the size did not change.
     */
    public void setSize(int size) {
        this.size = size;
        for (ExecutionsListener listener : listeners) {
            listener.executionsChanged();
        }
    }

    /**
     * Copy-on-write, so a listener may add or remove listeners while being notified.
     */
    private final java.util.List<ExecutionsListener> listeners = new java.util.concurrent.CopyOnWriteArrayList<ExecutionsListener>();

    public void addListener(ExecutionsListener listener) {
        listeners.add(listener);
    }

    public void removeListener(ExecutionsListener listener) {
        listeners.remove(listener);
    }

    /** The model of the leg executions of the combo execution; null when it is not known. */
    public talrenex.ExecTableModel getLegReport(String comboId) {
        talrenex.ExecutionFrame frame = getFrame();
        // Each link may be missing until the executions window is built; any missing one gives
        // null rather than an exception.
        if (frame == null || frame.getTableModel() == null || frame.getTableModel().getReportManager() == null) {
            return null;
        }
        return frame.getTableModel().getReportManager().getLegModel(comboId);
    }

    /** The executions window when it has been opened; null before. */
    public talrenex.ExecutionFrame getFrame() {
        AppContext ctx = AppContext.getInstance();
        trader.common.factory.ApplicationFactory features = ctx != null ? ctx.getFeatures() : null;
        return features != null && features.getExecutionWindows() != null ? features.getExecutionWindows().getExecutionFrame() : null;
    }
}
