package com.ib.nia.omed.util;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager2;

/**
 * A layout of chart panels with a limit: how many charts go in one row; -1 puts them all in one
 * row.
 */
public abstract class LimitLayout implements LayoutManager2 {
	private int limit = -1;

	public synchronized int getLimit() {
		return limit;
	}

	public synchronized void setLimit(int limit) {
		this.limit = limit;
	}

	/** The charts per row for this many charts. */
	protected int columns(int count) {
		int l = getLimit();
		// A limit of 0 or -1 puts every chart in one row. For example, limit 3 with 7 charts gives
		// 3 columns, and (7+2)/3 = 3 rows.
		return Math.max(1, l > 0 ? Math.min(l, count) : count);
	}

	public void addLayoutComponent(String name, Component comp) {
	}

	public void addLayoutComponent(Component comp, Object constraints) {
	}

	public void removeLayoutComponent(Component comp) {
	}

	public float getLayoutAlignmentX(Container target) {
		return 0.5f;
	}

	public float getLayoutAlignmentY(Container target) {
		return 0.5f;
	}

	public void invalidateLayout(Container target) {
	}

	public Dimension maximumLayoutSize(Container target) {
		return new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE);
	}

	public Dimension minimumLayoutSize(Container parent) {
		return new Dimension(0, 0);
	}

	public Dimension preferredLayoutSize(Container parent) {
		int count = visibleCount(parent);
		if (count == 0)
			return new Dimension(0, 0);
		int cols = columns(count);
		// Ceiling division, so a last row that is only partly filled still counts.
		int rows = (count + cols - 1) / cols;
		Dimension cell = new Dimension(0, 0);
		for (Component c : parent.getComponents()) {
			if (c.isVisible()) {
				Dimension d = c.getPreferredSize();
				cell.width = Math.max(cell.width, d.width);
				cell.height = Math.max(cell.height, d.height);
			}
		}
		Insets in = parent.getInsets();
		// Every cell is as large as the largest preferred chart.
		return new Dimension(cell.width * cols + in.left + in.right, cell.height * rows + in.top + in.bottom);
	}

	/** Lays the visible charts out in a grid of equal cells, row by row. */
	public void layoutContainer(Container parent) {
		int count = visibleCount(parent);
		if (count == 0)
			return;
		int cols = columns(count);
		int rows = (count + cols - 1) / cols;
		Insets in = parent.getInsets();
		// Integer division leaves the spare pixels at the right and bottom edges.
		int w = (parent.getWidth() - in.left - in.right) / cols;
		int h = (parent.getHeight() - in.top - in.bottom) / rows;
		int i = 0;
		for (Component c : parent.getComponents()) {
			if (c.isVisible()) {
				// Fills the grid row by row: index i goes to column i % cols and row i / cols.
				c.setBounds(in.left + (i % cols) * w, in.top + (i / cols) * h, w, h);
				i++;
			}
		}
	}

	private static int visibleCount(Container parent) {
		int n = 0;
		for (Component c : parent.getComponents()) {
			if (c.isVisible())
				n++;
		}
		return n;
	}
}
