package qmor;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import qmor.tickdot.TickDot;

/**
 * Draws the tick dot of a cell: a filled circle in the current colour of the graphics.
 */
public final class TickDotPainter {
	private TickDotPainter() {
	}

	/** Paints the dot with its bounding square at x, y and the given size; a null dot paints nothing. */
	public static void paint(Graphics g, TickDot dot, int x, int y, int size) {
		// A size of zero or less also paints nothing.
		if (dot == null || size <= 0) {
			return;
		}
		// A copy, so the antialias hint does not stay on the caller's graphics. It is disposed in
		// finally even if painting throws.
		Graphics2D g2 = (Graphics2D) g.create();
		try {
			g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
			g2.fillOval(x, y, size, size);
		} finally {
			g2.dispose();
		}
	}
}
