package jtable.basic;


/**
 * A table whose columns the user may resize; subclasses react to a finished resize.
 */
public class BaseTable extends TableFlags {

    /** Called once the user has resized a column: the table lays its cells out again. */
    public void onColumnResized() {
        resizeAndRepaint();
    }
}
