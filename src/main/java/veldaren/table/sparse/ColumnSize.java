package veldaren.table.sparse;

import java.awt.Dimension;

/**
 * What a column needs in a sparse table: its preferred size, its minimum width and how much it
 * may be shrunk when the row is too narrow.
 */
public class ColumnSize {
	private final Dimension preferredSize;
	private final int minWidth;
	private final int shrinkAmount;

	public ColumnSize(Dimension preferredSize, int minWidth, int shrinkAmount) {
		// A null size becomes 0 by 0, so getPreferredSize never returns null.
		this.preferredSize = preferredSize == null ? new Dimension() : preferredSize;
		this.minWidth = minWidth;
		// How far the width may shrink; measureColumn sets it to the preferred width minus the
		// minimum width, at least 0.
		this.shrinkAmount = shrinkAmount;
	}

	public Dimension getPreferredSize() {
		return preferredSize;
	}

	public int getMinWidth() {
		return minWidth;
	}

	public int getShrinkAmount() {
		return shrinkAmount;
	}
}
