package jtable.layout;

import javax.swing.JComponent;
import javax.swing.table.TableColumnModel;

import jcolumn.Layout;

/**
 * Turns a layout into the column model of a table.
 */
public interface LayoutContext {

    /**
     * The column model for the layout's shown columns, in layout order.
     *
     * @param table the table that will show the columns
     * @param options the context the table was given, which may adjust the result
     */
    TableColumnModel createColumnModel(JComponent table, Layout layout, LayoutContext options);
}
