package jtable.basic;

import javax.swing.JTable;

/**
 * A table whose columns the user may resize; subclasses react to a finished resize.
 */
public class BaseTable extends JTable {

    /** Called once the user has resized a column: the table lays its cells out again. */
    public void onColumnResized() {
        resizeAndRepaint();
    }
}
