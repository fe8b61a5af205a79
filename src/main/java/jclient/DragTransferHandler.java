package jclient;

/**
 * onExportStarted does nothing unless a subclass overrides it.
 */
public abstract class DragTransferHandler extends javax.swing.TransferHandler {
    private jclient.AppContext appContext;
    private pelbetec.selection.Context context;

    /**
     * Leaves both contexts null, and the getters then answer null.
     */
    public DragTransferHandler() {
    }

    public DragTransferHandler(jclient.AppContext appContext, pelbetec.selection.Context context) {
        this.appContext = appContext;
        this.context = context;
    }

    public jclient.AppContext getAppContext() {
        return appContext;
    }

    public pelbetec.selection.Context getContext() {
        return context;
    }

    /** Rows of the source component started being dragged. */
    protected void onExportStarted(javax.swing.JComponent source, TableRow[] data) {
    }
}
