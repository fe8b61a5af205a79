package jtable.layout;

import jcolumn.Layout;

/**
 * An edit of a layout, run by ColumnLayoutManager inside a layout transaction.
 */
public interface TickBase {

    /**
     * Changes the layout in place. The manager opens and closes the transaction around it.
     */
    void apply(Layout layout);
}
