/*
 * A JLabel whose preferred, minimum and maximum sizes are the same value, so layouts can neither
 * stretch nor shrink it; with IntegratedHeaderPanel.enabled clear and a nonzero width, that value
 * is at least the given width.
 */
package feature.integratedticket.header;

import java.awt.Dimension;

import javax.swing.JLabel;

final class FixedWidthLabel extends JLabel {
	private final int minWidth;

	FixedWidthLabel(int width) {
		minWidth = width;
	}

	@Override
	public Dimension getPreferredSize() {
		boolean flag = IntegratedHeaderPanel.enabled;
		int temp = 0;
		if (!flag && minWidth != 0) {
			// Starts from the minimum size: with a minimum width of 30 and minWidth 50 the result
			// is 50 wide, and with a minimum width of 70 it stays 70.
			Dimension dimension = super.getMinimumSize();
			temp = dimension.width;
			if (temp < minWidth) {
				temp = minWidth;
			}
			dimension.setSize(temp, dimension.height);
			return dimension;
		}
		return super.getPreferredSize();
	}

	@Override
	public Dimension getMinimumSize() {
		return getPreferredSize();
	}

	@Override
	public Dimension getMaximumSize() {
		return getPreferredSize();
	}
}
