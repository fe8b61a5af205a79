package veldaren.border;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.border.AbstractBorder;

import obtator.jutils.AppFlags;

/**
 * @(#)LeftTabBorder.java
 *
 * This border implements an offset tab using a colored rectangle and a
 * triangle of the component's background color fitted to give the appearance
 * of a reserved tab space.
 *
 */

public class LeftTabBorder extends AbstractBorder {
	private final int width;
	private final Color color;

	public LeftTabBorder(final int width, final Color color) {
		this.width = width;
		this.color = color;
	}

	@Override
	public Insets getBorderInsets(final Component component) {
		return new Insets(0, width, 0, 0);
	}

	@Override
	public Insets getBorderInsets(final Component component, final Insets i) {
		i.left = width;
		i.right = i.top = i.bottom = 0;
		return i;
	}

	@Override
	public void paintBorder(Component c, Graphics g, int x, int y, int width, int height) {
		boolean toggleSwap = SideLineBorder.swapState;
		Color oldColor = g.getColor();

		g.setColor(color);
		g.fillRect(x,y,this.width,y+height);

		g.setColor(c.getBackground());
		int[] xPoints = new int[3];
		int[] yPoints = new int[3];

		// The triangle is filled in the component background color, with its point at the left
		// edge at half height, which cuts the notch into the rectangle.
		xPoints[0] = x+this.width;    yPoints[0] = y;
		xPoints[1] = x;               yPoints[1] = y+height/2;
		xPoints[2] = x+this.width;    yPoints[2] = y+height;

		g.fillPolygon(xPoints,yPoints,xPoints.length);

		g.setColor(oldColor);
		// Flips AppFlags.swapped after painting while swapState is set.
		if (toggleSwap) {
			AppFlags.swapped = !AppFlags.swapped;
		}
	}
}
