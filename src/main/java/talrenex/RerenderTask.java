package talrenex;

/** Repaints the executions table once after a batch of changed executions. */
class RerenderTask implements Runnable {
    private final ExecTableModel model;

    RerenderTask(ExecTableModel model) {
        this.model = model;
    }

    public void run() {
        // Swing models must be fired on the event thread, so the repaint is queued there.
        javax.swing.SwingUtilities.invokeLater(model::fireTableDataChanged);
    }
}
