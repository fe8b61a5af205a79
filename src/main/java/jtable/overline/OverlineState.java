package jtable.overline;

import java.util.BitSet;

import javax.swing.JTable;

import jtable.basic.OverlineModelFactory;
import jtable.jtsrow.JtsRow;

/**
 * The view state of one overline model in its table: which view rows show the overline. Changes
 * are queued and the table is repainted once per batch.
 */
public class OverlineState {
    private final OverlineModel model;
    private final OverlineModelFactory owner;
    private final BitSet activeRows = new BitSet();
    private final OverlineRepaintTask repaintTask = new OverlineRepaintTask(this);
    private final OverlineResizeListener resizeListener = new OverlineResizeListener(this);
    private boolean ready;

    public OverlineState(OverlineModel model, OverlineModelFactory owner) {
        this.model = model;
        this.owner = owner;
        JTable table = owner.getTable();
        // Without a table no listener is added, and the state stays not ready.
        if (table != null) {
            table.addComponentListener(resizeListener);
            ready = true;
        }
    }

    public OverlineModel getModel() {
        return model;
    }

    public OverlineModelFactory getOwner() {
        return owner;
    }

    static boolean isReady(OverlineState state) {
        return state.ready;
    }

    /** The state itself, whose {@link #resizeAndRepaint()} refreshes the owner's table. */
    static OverlineState getTable(OverlineState state) {
        return state;
    }

    void resizeAndRepaint() {
        JTable table = owner.getTable();
        if (table != null) {
            table.revalidate();
            table.repaint();
        }
    }

    public boolean isActive(JtsRow row) {
        return model.isRowMarked(row);
    }

    public boolean isActive(int viewRow) {
        return activeRows.get(viewRow);
    }

    public void setActive(JtsRow row, boolean on) {
        model.setRowMarked(row, on);
        // A model-row change has no view range. Size 0 with marked true changes no bit and only
        // asks for a repaint.
        repaintTask.post(new OverlineUpdate(0, 0, true));
    }

    public void setActive(int viewRow, boolean on) {
        // One view row: offset viewRow, size 1.
        repaintTask.post(new OverlineUpdate(viewRow, 1, on));
    }

    /** The row's data changed; a marked row is repainted. */
    public void update(JtsRow row) {
        if (model.isRowMarked(row)) {
            repaintTask.post(new OverlineUpdate(0, 0, true));
        }
    }

    /** The view rows first..last changed in place (e.g. on resize); the table is repainted. */
    public void updateRows(int first, int last) {
        // An empty or reversed range posts nothing.
        if (last >= first) {
            repaintTask.post(new OverlineUpdate(first, 0, true));
        }
    }

    /**
     * Sets the view rows offset..offset+size-1 to marked. A zero size changes no row and only asks
     * for a repaint when marked is set.
     *
     * @return true when the table must be repainted
     */
    boolean applyUpdate(int offset, int size, boolean marked) {
        if (size <= 0) {
            return marked;
        }
        // The copy shows whether any bit really changed. Setting bits already in that state
        // returns false, so there is no repaint.
        BitSet before = (BitSet) activeRows.clone();
        // The end is exclusive: offset 5 and size 3 set rows 5, 6 and 7. A negative offset throws.
        activeRows.set(offset, offset + size, marked);
        return !before.equals(activeRows);
    }

    public void dispose() {
        // Cleared first, so isReady is already false during the teardown.
        ready = false;
        JTable table = owner.getTable();
        if (table != null) {
            table.removeComponentListener(resizeListener);
        }
        activeRows.clear();
        // The model goes with the state, so it must not still be in use by another state.
        model.destroy();
    }
}
