package feature.rss.topnews;

import java.awt.Component;
import java.awt.Graphics;

import veldaren.TintableIcon;

/**
 * The drop-down arrow of the region combo, a small triangle pointing down in the icon's colour.
 */
class RegionComboIcon extends TintableIcon {
	private static final int WIDTH = 9;
	private static final int HEIGHT = 5;

	final RegionComboUI owner;

	RegionComboIcon(RegionComboUI owner) {
		this.owner = owner;
	}

	public void paintIcon(Component c, Graphics g, int x, int y) {
		g.setColor(getColor());
		// one row less wide on each side per line: 9, 7, 5, 3, 1 pixels
		for (int row = 0; row < HEIGHT; row++) {
			g.drawLine(x + row, y + row, x + WIDTH - 1 - row, y + row);
		}
	}

	public int getIconWidth() {
		return WIDTH;
	}

	public int getIconHeight() {
		return HEIGHT;
	}
}
