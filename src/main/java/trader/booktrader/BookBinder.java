package trader.booktrader;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import jclient.record.RecordHandler;

import trader.common.FieldBinder;

/**
 * Binds the rows of a book to records: each row takes the record of its key from the primary
 * source, else from the secondary one. Subclasses make each row's cell and hear when rows are
 * bound, unbound and changed.
 */
public abstract class BookBinder {
    private RecordHandler primary;
    private RecordHandler secondary;
    /**
     * Guarded by this object's lock; getRows hands out copies.
     */
    private final List<FieldBinder> rows = new ArrayList<FieldBinder>();

    protected BookBinder() {
    }

    protected void setSources(RecordHandler primary, RecordHandler secondary) {
        this.primary = primary;
        this.secondary = secondary;
    }

    public RecordHandler getPrimarySource() {
        return primary;
    }

    public RecordHandler getSecondarySource() {
        return secondary;
    }

    /** The record of the key: the primary source's, else the secondary's; null with neither. */
    public Object lookup(Object key) {
        Object record = primary != null ? primary.getRecord(key) : null;
        // A null from the primary falls through to the secondary, so a primary record always wins.
        return record != null || secondary == null ? record : secondary.getRecord(key);
    }

    /** Adds the row of the key: its cell is made and it is bound to its record. */
    public synchronized FieldBinder addRow(Object key) {
        FieldBinder row = new FieldBinder(key);
        // Bound to whatever lookup gives, which is null when neither source has the key.
        row.setRecord(lookup(key));
        // The cell is made before the row joins the list and is bound, so bindRow already finds
        // it.
        createCell(row);
        rows.add(row);
        bindRow(row);
        onChanged();
        return row;
    }

    /** Takes the row out of the book; it is unbound first. */
    public synchronized void removeRow(FieldBinder row) {
        // Rows not in the book are ignored: no unbind and no change event.
        if (rows.remove(row)) {
            unbindRow(row);
            onChanged();
        }
    }

    /** Binds each row again to the record its key has now. */
    public synchronized void refresh() {
        for (FieldBinder row : rows) {
            Object record = lookup(row.getKey());
            // Compared by identity, so an equal but new record object still rebinds the row.
            if (record != row.getRecord()) {
                // Unbinds before the record changes, so the subclass still sees the old record.
                unbindRow(row);
                row.setRecord(record);
                bindRow(row);
            }
        }
        // Fires even when no row changed.
        onChanged();
    }

    public synchronized List<FieldBinder> getRows() {
        // A snapshot, so callers may iterate without the lock while rows change.
        return Collections.unmodifiableList(new ArrayList<FieldBinder>(rows));
    }

    /** The rows or their records changed. */
    protected abstract void onChanged();

    /** The row was bound to its record. */
    protected abstract void bindRow(FieldBinder row);

    /** The row is no longer bound to its record. */
    protected abstract void unbindRow(FieldBinder row);

    /** Makes the component of the row's cell and gives it to the row. */
    protected abstract void createCell(FieldBinder row);
}
