package talrenex;

/** Repaints one row on the event thread. */
class RowRunnable implements Runnable {
    private final ExecTableModel model;
    private final ExecRow row;

    RowRunnable(ExecTableModel model, ExecRow row) {
        this.model = model;
        this.row = row;
    }

    public void run() {
        // Switches no thread itself, so it must be run on the event thread.
        model.fireRowChanged(row);
    }
}
