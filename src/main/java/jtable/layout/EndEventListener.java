package jtable.layout;

import jcolumn.Layout;

import trader.common.data.table.ColumnTable;

/**
 * A table model whose layout ColumnLayoutManager may edit and replace.
 */
public interface EndEventListener extends OrderListener {

    /** The model's name, given to a column layout made for it. */
    String getName();

    /** The table showing the model, or null. */
    ColumnTable getView();

    /** The view state (sort, widths) that a changed layout takes over. */
    Object getViewState();

    /**
     * Replaces the model's layout with another one.
     */
    void setLayout(Layout layout);

    /** The model takes the changes of its current layout. */
    void updateLayout(Layout layout);

    /** Tells the model's listeners that its layout changed. */
    void fireLayoutChanged();
}
