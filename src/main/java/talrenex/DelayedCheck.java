package talrenex;

/** A second after the end of a load: a load still marked as running is ended, and the frame told. */
class DelayedCheck implements Runnable {
    private final ExecTableModel model;

    DelayedCheck(ExecTableModel model) {
        this.model = model;
    }

    public void run() {
        // The load already ended normally: nothing to do.
        if (!ExecTableModel.isLoopRunning(model)) {
            return;
        }
        ExecTableModel.logStatic(model, "loop still running after end marker; ending it");
        ExecTableModel.setLoopRunning(model, false);
        ExecutionFrame frame = ExecTableModel.getListener(model);
        if (frame != null) {
            frame.setLoopRunning(false);
        }
        // The flush is triggered last, after the frame is told the load stopped.
        ExecTableModel.getFlushTask(model).trigger();
    }
}
