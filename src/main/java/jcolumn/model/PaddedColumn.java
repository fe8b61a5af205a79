package jcolumn.model;

import java.awt.Insets;

/**
 * A column whose cells keep some space inside their edges; a sparse table takes the insets off
 * the gaps it spreads between cells.
 */
public interface PaddedColumn {

	/**
	 * The space kept inside each edge of a cell of this column.
	 */
	Insets getInsets();
}
