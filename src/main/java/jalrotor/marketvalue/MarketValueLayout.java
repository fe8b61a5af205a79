/*
 * Keeps the ordered MarketValueColumns as the list itself, along with a snapshot of them.
 * normalize forces required columns visible and copies every column into the snapshot. restore
 * rebuilds the list from fresh copies of that snapshot, so later edits never touch it. copy gives
 * a separate list of column copies to edit, and apply or fireChanged runs the registered
 * Runnables.
 */
package jalrotor.marketvalue;

import java.util.ArrayList;
import java.util.List;

/**
 * The columns of the market value table in order, kept with the UI settings. Edits are made on a
 * working copy, which restore takes back to the last normalized state.
 */
public class MarketValueLayout extends ArrayList<MarketValueColumn> {
    /**
     * Transient, so neither the snapshot nor the listeners are serialized with the layout; both
     * stay null until first use.
     */
    private transient List<MarketValueColumn> saved;
    private transient List<Runnable> changeListeners;

    public List<MarketValueColumn> getColumns() {
        return this;
    }

    /** Called after the settings are loaded: keeps the required columns shown. */
    public void initColumns() {
        for (MarketValueColumn column : this) {
            if (column.isRequired()) {
                column.setVisible(true);
            }
        }
    }

    /** Keeps the required columns shown and remembers the layout as it is now. */
    public void normalize() {
        initColumns();
        // A new list of copies on each call, so edits to the live columns leave the snapshot as it
        // was.
        saved = new ArrayList<>();
        for (MarketValueColumn column : this) {
            saved.add(column.copy());
        }
    }

    /** Checks the layout after loading: the columns are normalized. */
    public void validate() {
        normalize();
    }

    /** Goes back to the layout as it was at the last normalize. */
    public void restore() {
        // Before any normalize there is nothing to go back to, and the list is left unchanged.
        if (saved != null) {
            clear();
            for (MarketValueColumn column : saved) {
                // The snapshot is copied again, so a second restore still starts from the same
                // columns.
                add(column.copy());
            }
        }
    }

    /** Shows or hides the column with the id; true when that changed it. */
    public boolean setColumnVisible(int id, boolean visible) {
        for (MarketValueColumn column : this) {
            // Changes only the first column with the id whose visibility differs; hiding a column
            // that is already hidden changes nothing and returns false.
            if (MarketValueColumn.getId(column) == id && column.isVisible() != visible) {
                column.setVisible(visible);
                return true;
            }
        }
        return false;
    }

    /** Shows the layout's changes in the tables. */
    public void apply() {
        fireChanged();
    }

    public void addChangeListener(Runnable listener) {
        // Created on the first registration; fireChanged does nothing while it is null.
        if (changeListeners == null) {
            changeListeners = new ArrayList<>();
        }
        changeListeners.add(listener);
    }

    /** Tells the tables that show this layout that it changed. */
    public void fireChanged() {
        if (changeListeners != null) {
            for (Runnable listener : changeListeners) {
                listener.run();
            }
        }
    }

    /** A working copy with copies of the columns, to be edited and written back. */
    public MarketValueLayout copy() {
        // The copy gets no snapshot and no listeners of its own; it needs its own normalize and
        // addChangeListener calls.
        MarketValueLayout copy = new MarketValueLayout();
        for (MarketValueColumn column : this) {
            copy.add(column.copy());
        }
        return copy;
    }
}
