package veldaren.table.sparse;

import java.awt.Dimension;

/**
 * The outcome of laying a sparse table's columns into rows: the width it takes and its
 * preferred size.
 */
class LayoutResult {
	/**
	 * Both values are fixed once the result is built.
	 */
	private final int width;
	private final Dimension size;

	LayoutResult(int width, Dimension size) {
		this.width = width;
		this.size = size;
	}

	int getWidth() {
		return width;
	}

	Dimension getSize() {
		return size;
	}
}
