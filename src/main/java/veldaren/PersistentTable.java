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

    public PersistentTable(IContentProvider cp, String title, TableModel model, int[] columnWeights) {
        this.contentProvider = cp;
        this.title = title;
        this.columnWeights = columnWeights;
        setName(title);
        setModel(model);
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

    public void destroy() {
        detach();
    }
}
