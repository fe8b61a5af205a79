package jcolumn;

import java.util.HashSet;
import java.util.Set;

/**
 * Which columns a section of a table shows. A filter that is off lets every column through; one
 * that is on lets through only the columns added to it.
 */
public class ColumnFilter {
    private boolean enabled;
    /**
     * The ids are kept while the filter is off, so turning it on again brings back the same
     * selection.
     */
    private final Set<Integer> ids = new HashSet<Integer>();

    public ColumnFilter(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void add(int columnId) {
        ids.add(columnId);
    }

    public void remove(int columnId) {
        ids.remove(columnId);
    }

    public boolean accepts(Column column) {
        // A null column is refused even when the filter is off.
        return column != null && accepts(column.getId());
    }

    /**
     * An off filter passes every id, even ones never added. An on filter with nothing added passes
     * nothing.
     */
    public boolean accepts(int columnId) {
        return !enabled || ids.contains(columnId);
    }
}
