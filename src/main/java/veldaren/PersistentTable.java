package veldaren;

import javax.swing.table.TableModel;

import belvalio.IContentProvider;

import jtable.basic.PointList;

/**
 * A table of a content window whose layout is kept under its title; attach and detach bracket the
 * time it is shown.
 */
public class PersistentTable extends PointList {
    private final IContentProvider contentProvider;
    private final String title;
    private final int[] columnWeights;

    /**
     * columnWeights is held as passed, so later changes to the caller's array show through.
     */
    public PersistentTable(IContentProvider cp, String title, TableModel model, int[] columnWeights) {
        this.contentProvider = cp;
        this.title = title;
        this.columnWeights = columnWeights;
        // Set only after the superclass constructor has run, so calls made from within it see
        // false.
        this.built = true;
        setName(title);
        setModel(model);
    }

    /** False while the JTable part is being made, before the table has its own model. */
    private boolean built;

    /**
     * The minimum width of each column in characters when the table was given column weights;
     * none while the table is being made, as its model is not yet its own.
     */
    @Override
    public int[] defaultColumnWidths() {
        // The superclass constructor can call this before the fields are assigned.
        if (!built) {
            return null;
        }
        // The weights are handed back as the minimum widths; without them the superclass default
        // applies.
        return columnWeights != null ? columnWeights : super.defaultColumnWidths();
    }

    /** The model of the table. */
    public TableModel getTableModel() {
        return getModel();
    }

    public IContentProvider getContentProvider() {
        return contentProvider;
    }

    public String getTitle() {
        return title;
    }

    /** The relative widths of the columns, or null. */
    public int[] getColumnWeights() {
        return columnWeights;
    }

    /** Called when the table is shown: its renderers are installed. */
    public void attach() {
        installRenderers();
    }

    /** Called when the table is hidden. */
    public void detach() {
    }

    /** Sets the cell renderers of the columns; none by default. */
    protected void installRenderers() {
    }

    /**
     * Only detaches; the model and renderers stay in place.
     */
    public void destroy() {
        detach();
    }
}
