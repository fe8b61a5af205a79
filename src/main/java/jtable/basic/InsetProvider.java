package jtable.basic;

import java.awt.Insets;

/**
 * A table whose cells have insets of their own.
 */
public interface InsetProvider {

    /**
     * The insets of the cell at row and col, which may differ per cell.
     */
    Insets getCellInsets(int row, int col);
}
