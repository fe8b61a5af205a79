package veldaren.table.sparse;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.Window;

import javax.swing.JTable;

import jcolumn.Column;

/**
 * The table that shows a sparse table model. It remembers the window and sizes it was last laid
 * out for, so a resize of an ancestor lays it out again only when something changed.
 */
public class SparseTable extends JTable {
    private static final long serialVersionUID = 1L;

    /** When set, the sparse classes skip their null checks. */
    public static boolean skipChecks;

    /** Guard flag of the aggregate cell layout; off by default. */
    public static boolean legacyFlag;

    private Window lastWindow;
    private Dimension lastWindowSize;
    private Dimension lastViewportSize;
    private boolean layoutPending;

    /** Lays the table out again for its new size. */
    private final Runnable resizeTask = new Runnable() {
        public void run() {
            layoutPending = false;
            revalidate();
            repaint();
        }
    };

    /** The model as the sparse table sees it, or null when it has another kind of model. */
    public SparseTableModelBase getSparseModel() {
        return getModel() instanceof SparseTableModelBase ? (SparseTableModelBase) getModel() : null;
    }

    /** The column of the model under the point, or null outside the columns. */
    public Column columnAt(Point point) {
        int view = columnAtPoint(point);
        SparseTableModelBase model = getSparseModel();
        if (view < 0 || model == null) {
            return null;
        }
        int index = convertColumnIndexToModel(view);
        Object column = index >= 0 && index < model.getColumns().size() ? model.getColumns().get(index) : null;
        return column instanceof Column ? (Column) column : null;
    }

    public Window getLastWindow() {
        return lastWindow;
    }

    public void setLastWindow(Window lastWindow) {
        this.lastWindow = lastWindow;
    }

    public Dimension getLastWindowSize() {
        return lastWindowSize;
    }

    public void setLastWindowSize(Dimension lastWindowSize) {
        this.lastWindowSize = lastWindowSize;
    }

    public Dimension getLastViewportSize() {
        return lastViewportSize;
    }

    public void setLastViewportSize(Dimension lastViewportSize) {
        this.lastViewportSize = lastViewportSize;
    }

    private boolean selectionEnabled = true;

    /** Whether selected rows are painted in the selection colours; true unless turned off. */
    public boolean isSelectionEnabled() {
        return selectionEnabled;
    }

    public void setSelectionEnabled(boolean selectionEnabled) {
        this.selectionEnabled = selectionEnabled;
    }

    /** True while a layout for a new size is scheduled and not yet done. */
    public boolean isLayoutPending() {
        return layoutPending;
    }

    /** The task that lays the table out for a new size; scheduling it marks a layout pending. */
    public Runnable getResizeTask() {
        layoutPending = true;
        return resizeTask;
    }
}
