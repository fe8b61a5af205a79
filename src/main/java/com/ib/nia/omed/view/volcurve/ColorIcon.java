package com.ib.nia.omed.view.volcurve;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;

import javax.swing.Icon;

/**
 * A small filled square of one colour, outlined, for a legend label.
 */
class ColorIcon implements Icon {
	private static final int SIZE = 10;
	final VolCurveLegend owner;
	final Color color;

	ColorIcon(VolCurveLegend owner, Color color) {
		this.owner = owner;
		this.color = color;
	}

	public int getIconWidth() {
		return SIZE;
	}

	public int getIconHeight() {
		return SIZE;
	}

	public void paintIcon(Component c, Graphics g, int x, int y) {
		g.setColor(color);
		g.fillRect(x, y, SIZE, SIZE);
		g.setColor(Color.DARK_GRAY);
		// The outline is drawn one pixel in so it stays inside the square. With SIZE 10 the fill
		// covers x to x+9 and the outline runs from x to x+9.
		g.drawRect(x, y, SIZE - 1, SIZE - 1);
	}
}
