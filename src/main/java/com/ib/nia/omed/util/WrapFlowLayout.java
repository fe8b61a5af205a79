/*
 * FlowLayout whose preferred size wraps the visible components into rows that fit the container's
 * current width, so the reported height covers every row.
 */
package com.ib.nia.omed.util;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Insets;

/**
 * This class is a flow layout that wraps properly, ensuring that components fit width-wise.
 */
public class WrapFlowLayout extends FlowLayout {
	public WrapFlowLayout(int align, int hgap, int vgap) {
		super(align, hgap, vgap);
	}
	
	public Dimension preferredLayoutSize(Container target) {
		// without a known width there is nothing to wrap against
		if (target.getWidth() == 0) return super.preferredLayoutSize(target);
		synchronized (target.getTreeLock()) {
			Insets insets = target.getInsets();
			// Row width is the container width less the side insets and one horizontal gap on each
			// side.
			int rowWidth = target.getWidth() - (insets.left + insets.right + getHgap()*2);
			int nmembers = target.getComponentCount();
			int width = 0, height = insets.top + getVgap();
			int rowHeight = 0;

			for (int i = 0 ; i < nmembers ; i++) {
				Component m = target.getComponent(i);
				if (m.isVisible()) {
					Dimension d = m.getPreferredSize();
					// A component that would overflow a non-empty row starts a new one. Example: a
					// row width of 100 with widths 60 and 50 gives two rows.
					if ((width > 0) && (width + d.width > rowWidth)) {
						width = d.width;
						height += rowHeight + getVgap();
						rowHeight = d.height;
					} else {
						if (width > 0) width += getHgap();
						width += d.width;
						rowHeight = Math.max(rowHeight, d.height);
					}
				}
			}

			// The width reported is the row width, and the last row's height is added here.
			return new Dimension(rowWidth, height + rowHeight);
		}
	}
}
