package com.ib.nia.omed.view;

/**
 * Guard flags of the editor's views.
 */
public final class ViewFlags {

	// Checked by the view classes; while set, rows are neither added nor removed.
	public static boolean debugFlag;

	/**
	 * Holds only static flags, so it is never instantiated.
	 */
	private ViewFlags() {
	}
}
