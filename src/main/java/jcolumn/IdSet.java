package jcolumn;

import torlerel.TickTag;

/**
 * A column whose values come from tick tags of its own, to be requested for its rows.
 */
public interface IdSet {

	/**
	 * The tags to request for each row of the column.
	 */
	TickTag[] getTickKeys();
}
