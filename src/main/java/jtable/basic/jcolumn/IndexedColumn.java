package jtable.basic.jcolumn;

import jtable.basic.IColumn;

/**
 * A column that shows one fixed column of an underlying model.
 */
public interface IndexedColumn extends IColumn {
    /**
     * An index into the underlying model's columns, not the view's.
     */
    int getModelIndex();
}
