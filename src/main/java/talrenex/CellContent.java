package talrenex;

/** A row was taken out of the table (on the event thread): it is released and the table told. */
class CellContent implements Runnable {
    private final ExecTableModel model;
    private final ExecRow row;
    private final boolean fromSave;

    CellContent(ExecTableModel model, ExecRow row, boolean fromSave) {
        this.model = model;
        this.row = row;
        this.fromSave = fromSave;
    }

    public void run() {
        row.dispose();
        // A row removed during a save fires no change; only other removals refresh the table.
        if (!fromSave) {
            model.fireTableDataChanged();
        }
    }
}
