package trader.common;

import veldaren.CellComponent;

/**
 * One row of a book that a binder binds: its key, the record bound to it, the component that
 * shows it and whether it may be edited.
 */
public class FieldBinder {
    private final Object key;
    private Object record;
    private CellComponent component;
    private boolean readOnly;

    public FieldBinder(Object key) {
        this.key = key;
    }

    public Object getKey() {
        return key;
    }

    /** The record the row shows; null while it has none. */
    public Object getRecord() {
        return record;
    }

    /**
     * Null leaves the row with no record.
     */
    public void setRecord(Object record) {
        this.record = record;
    }

    public CellComponent getComponent() {
        return component;
    }

    public void setComponent(CellComponent component) {
        this.component = component;
    }

    public boolean isReadOnly() {
        return readOnly;
    }

    /** A read-only row's component takes no input. */
    public void setReadOnly(boolean readOnly) {
        this.readOnly = readOnly;
        // The flag is kept even without a component; setComponent does not apply it to a component
        // set later.
        if (component != null) {
            component.setEnabled(!readOnly);
        }
    }
}
