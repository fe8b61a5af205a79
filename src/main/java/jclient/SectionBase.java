package jclient;

public abstract class SectionBase extends ColumnRow {
    /**
     * Null when the section is built with the no-argument constructor.
     */
    private veldaren.table.sparse.SparseTableModelBase sparseTableModelBase;

    public SectionBase() {
    }

    public SectionBase(veldaren.table.sparse.SparseTableModelBase sparseTableModelBase) {
        this.sparseTableModelBase = sparseTableModelBase;
    }

    public veldaren.table.sparse.SparseTableModelBase getSparseTableModelBase() {
        return sparseTableModelBase;
    }

    private boolean attached;
    private boolean autoUpdate;
    private Object data;

    /** The indent of the section's rows, in characters. */
    public int getMargin() {
        // Zero here; subclasses that indent override it.
        return 0;
    }

    public boolean isReadOnly() {
        return false;
    }

    /** The nesting level of the section in its table. */
    public int getLevel() {
        return 0;
    }

    /** The section is now shown in its table. */
    public void attach() {
        attached = true;
    }

    /** The section is no longer shown. */
    public void detach() {
        attached = false;
    }

    public boolean isAttached() {
        return attached;
    }

    /** The section's table became active: the section is shown and follows its data. */
    public void showActive() {
        // The guard stops a shown section from being attached again, so an overriding attach runs
        // once per activation.
        if (!attached) {
            attach();
        }
    }

    /** The section's table became inactive: the section stops following its data. */
    public void showInactive() {
        // Likewise, detach runs only when the section is attached.
        if (attached) {
            detach();
        }
    }

    /** The section is dropped: it stops following its data. */
    public void cleanup() {
        // Same as becoming inactive. The data and the auto-update flag stay as they were.
        showInactive();
    }

    /** The data the section's rows show. */
    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }

    /** Whether the section follows changes of its data by itself. */
    public boolean isAutoUpdate() {
        return autoUpdate;
    }

    public void setAutoUpdate(boolean autoUpdate) {
        this.autoUpdate = autoUpdate;
    }
}
