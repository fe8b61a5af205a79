package talrenex;

/** The delayed refresh of an executions table: sorts the rows and repaints. */
class IdSet implements Runnable {
    private final ExecTableModel model;

    IdSet(ExecTableModel model) {
        this.model = model;
    }

    public void run() {
        // Moves the sort and repaint onto the event dispatch thread, whatever thread calls run.
        javax.swing.SwingUtilities.invokeLater(model::sortAndRepaint);
    }
}
