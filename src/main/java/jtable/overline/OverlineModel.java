package jtable.overline;

import jtable.basic.OverlineModelFactory;
import jtable.jtsrow.JtsRow;

/**
 * The rows of a table that carry one kind of overline.
 */
public interface OverlineModel {

    OverlineDataType getDataType();

    boolean isRowMarked(JtsRow row);

    void setRowMarked(JtsRow row, boolean marked);

    int size();

    void destroy();

    /** The type the state of this model is kept under. */
    default OverlineDataType getType() {
        // Defaults to the data type, so the state is kept per data type.
        return getDataType();
    }

    /** A new view state of this model in the table of the given owner. */
    default OverlineState createState(OverlineModelFactory owner) {
        // Each call makes a new state, which listens to the owner's table when there is one.
        // Dispose it to remove the listener.
        return new OverlineState(this, owner);
    }
}
