package jfa;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

import javax.swing.AbstractListModel;

import trader.portfolio.Connection;

/**
 * A list model of named entries: the list shows the names, in the order the source gives them,
 * and keeps the value of each. The entries are read from the source again whenever the model's
 * connection is told to refresh.
 */
public class MapListModel extends AbstractListModel {
    private static final long serialVersionUID = 1L;

    private final Supplier<? extends Map<String, ?>> source;
    /**
     * The LinkedHashMap keeps the source's order, so list index i is the i-th name the source
     * gave.
     */
    private final Map<String, Object> entries = new LinkedHashMap<String, Object>();
    /**
     * Handed to data holders as a listener, so their refresh reloads this model.
     */
    private final Connection connection = new Connection() {
        public void refresh() {
            reload();
        }
    };

    public MapListModel(Supplier<? extends Map<String, ?>> source) {
        this.source = source;
        // The model is filled once at construction, so the list has entries before any refresh.
        reload();
    }

    /** Reads the entries from the source again; the list is told that its content changed. */
    public void reload() {
        int oldSize;
        // Every access holds the entries lock, so a reload from another thread is never seen half
        // done.
        synchronized (entries) {
            oldSize = entries.size();
            entries.clear();
            Map<String, ?> values = source == null ? null : source.get();
            if (values != null) {
                entries.putAll(values);
            }
        }
        // Fires over the larger of the old and new size. For example, 5 entries before and 3 after
        // fire rows 0 to 4. An empty-to-empty reload fires nothing.
        int last = Math.max(oldSize, getSize()) - 1;
        if (last >= 0) {
            fireContentsChanged(this, 0, last);
        }
    }

    /** The connection that, when told to refresh, reloads this model. */
    public Connection getConnection() {
        return connection;
    }

    /** The values of the entries, in list order. */
    public Collection<Object> getValues() {
        synchronized (entries) {
            return new ArrayList<Object>(entries.values());
        }
    }

    /** The value of the named entry, or null. */
    public Object getValue(Object name) {
        synchronized (entries) {
            // Names are looked up by their toString.
            return name == null ? null : entries.get(name.toString());
        }
    }

    /** Drops the named entry from the list. */
    public void remove(Object name) {
        int index;
        synchronized (entries) {
            // The row index is taken before removal, so the event names the row the entry held.
            index = name == null ? -1 : new ArrayList<String>(entries.keySet()).indexOf(name.toString());
            if (index >= 0) {
                entries.remove(name.toString());
            }
        }
        if (index >= 0) {
            fireIntervalRemoved(this, index, index);
        }
    }

    public int getSize() {
        synchronized (entries) {
            return entries.size();
        }
    }

    public Object getElementAt(int index) {
        synchronized (entries) {
            List<String> names = new ArrayList<String>(entries.keySet());
            return index >= 0 && index < names.size() ? names.get(index) : null;
        }
    }
}
