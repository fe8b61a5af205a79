package jtable.basic;

import javax.swing.JTable;

import jtable.overline.OverlineDataType;
import jtable.overline.OverlineModel;

/**
 * A table that makes the overline models of its rows.
 */
public interface OverlineModelFactory {

    /** The model for the type, or null when the table shows no overline of that type. */
    OverlineModel createOverlineModel(OverlineDataType type);

    /** The table the overlines are drawn in: the factory itself when it is one. */
    default JTable getTable() {
        // Null when the factory is not itself a JTable.
        return this instanceof JTable ? (JTable) this : null;
    }
}
