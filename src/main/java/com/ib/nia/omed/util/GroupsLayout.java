package com.ib.nia.omed.util;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;

/**
 * Stacks the expiry groups of the curve view from top to bottom, each as high as the others.
 */
public class GroupsLayout implements LayoutManager {

	public void addLayoutComponent(String name, Component comp) {
	}

	public void removeLayoutComponent(Component comp) {
	}

	public Dimension preferredLayoutSize(Container parent) {
		Insets in = parent.getInsets();
		int w = 0;
		int h = 0;
		for (Component c : parent.getComponents()) {
			if (c.isVisible()) {
				Dimension d = c.getPreferredSize();
				w = Math.max(w, d.width);
				// Sums the heights of the visible groups and takes the widest of them.
				h += d.height;
			}
		}
		return new Dimension(w + in.left + in.right, h + in.top + in.bottom);
	}

	public Dimension minimumLayoutSize(Container parent) {
		return new Dimension(0, 0);
	}

	public void layoutContainer(Container parent) {
		int n = 0;
		for (Component c : parent.getComponents()) {
			if (c.isVisible())
				n++;
		}
		if (n == 0)
			return;
		Insets in = parent.getInsets();
		int w = parent.getWidth() - in.left - in.right;
		// Integer division: for example, 100 pixels for 3 groups gives 33 each, leaving 1 pixel at
		// the bottom.
		int h = (parent.getHeight() - in.top - in.bottom) / n;
		int y = in.top;
		for (Component c : parent.getComponents()) {
			if (c.isVisible()) {
				// Hidden components keep their old bounds.
				c.setBounds(in.left, y, w, h);
				y += h;
			}
		}
	}
}
