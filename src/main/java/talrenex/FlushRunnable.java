package talrenex;

/** Runs after queued executions were added: a finished load is sorted and shown. */
class FlushRunnable implements Runnable {
    private final ExecTableModel model;

    FlushRunnable(ExecTableModel model) {
        this.model = model;
    }

    public void run() {
        // Deferred to the event thread. Sorting is skipped while the model's load loop is still
        // running.
        javax.swing.SwingUtilities.invokeLater(() -> {
            if (!ExecTableModel.isLoopRunning(model)) {
                model.sortAndRepaint();
            }
        });
    }
}
