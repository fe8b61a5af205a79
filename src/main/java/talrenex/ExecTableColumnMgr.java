package talrenex;

/**
 * Holds the column collection of an executions table and the window type it is laid out for.
 */
public class ExecTableColumnMgr {
    private ExecTableColumnCollection collection;
    /**
     * A new manager is laid out for the main window.
     */
    private ExecTableColumnCollection.WinType winType = ExecTableColumnCollection.WinType.MAIN_WIN;

    /** For the settings reader, which fills the fields. */
    private ExecTableColumnMgr() {
    }

    public ExecTableColumnMgr(ExecTableColumnCollection collection) {
        this.collection = collection;
    }

    public static ExecTableColumnCollection columnsOf(ExecTableColumnMgr manager) {
        return manager.collection;
    }

    public ExecTableColumnCollection getCollection() {
        return collection;
    }

    public void setCollection(ExecTableColumnCollection collection) {
        this.collection = collection;
    }

    private belvalio.ExportType layout = belvalio.ExportType.DEFAULT;

    /** Lays the columns out as the export type's column layout says. */
    public void applyLayout(belvalio.ExportType layout) {
        // Only the type is kept here; getLayout() hands it on.
        this.layout = layout;
    }

    public belvalio.ExportType getLayout() {
        return layout;
    }

    public ExecTableColumnCollection.WinType getWinType() {
        return winType;
    }

    public void setWinType(ExecTableColumnCollection.WinType winType) {
        this.winType = winType;
    }

    /**
     * Copy-on-write: notification walks a snapshot, so a listener may add or remove listeners
     * while being told.
     */
    private final java.util.List<java.util.Observer> listeners = new java.util.concurrent.CopyOnWriteArrayList<>();

    public ExecTableColumnCollection getColumns() {
        return collection;
    }

    public void addListener(java.util.Observer listener) {
        listeners.add(listener);
    }

    public void removeListener(java.util.Observer listener) {
        listeners.remove(listener);
    }

    /** The shown columns changed: the tables lay them out again. */
    public void refresh() {
        // Does the same as columnsChanged().
        columnsChanged();
    }

    /** The columns were added to or toggled: the shown columns are built again and the tables told. */
    public void columnsChanged() {
        // The shown set is rebuilt before the listeners are told, so they see the new columns.
        collection.refresh();
        for (java.util.Observer listener : listeners) {
            // No Observable is passed; the collection comes as the argument.
            listener.update(null, collection);
        }
    }
}
