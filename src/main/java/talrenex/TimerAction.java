package talrenex;

/** The model's timer: repaints all rows, so highlighted and delayed rows show their new state. */
class TimerAction implements Runnable {
    private final ExecTableModel model;

    TimerAction(ExecTableModel model) {
        this.model = model;
    }

    public void run() {
        // run may be called off the Swing thread, and table events must fire on the event thread.
        javax.swing.SwingUtilities.invokeLater(() -> {
            int n = model.getRowCount();
            // The row count is read when the event fires. An empty table fires nothing, which
            // avoids the range 0..-1.
            if (n > 0) {
                model.fireTableRowsUpdated(0, n - 1);
            }
        });
    }
}
