/*
 * Creates four gray windows once and reuses them: updateBounds lays them as strips just inside a
 * rectangle's edges, and toggleVisible shows or hides all four together.
 */
package veldaren.plaf;

import java.awt.Color;
import java.awt.Rectangle;

import javax.swing.JWindow;

/**
 * The "DropShadow" class shows four gray strip windows along the edges of a rectangle.
 */
class DropShadow
{
	private final static Color shadowColor = Color.gray;

	private static int shadowWidth = 5;

	private final JWindow topWindow;
	private final JWindow leftWindow;
	private final JWindow bottomWindow;
	private final JWindow rightWindow;

	DropShadow()
	{
		topWindow = new JWindow();
		leftWindow = new JWindow();
		bottomWindow = new JWindow();
		rightWindow = new JWindow();

		topWindow.getContentPane().setBackground(shadowColor);
		leftWindow.getContentPane().setBackground(shadowColor);
		bottomWindow.getContentPane().setBackground(shadowColor);
		rightWindow.getContentPane().setBackground(shadowColor);
	}

	public boolean toggleVisible(boolean visible)
	{
		// True when the top window is hidden; all four change only when this equals the request,
		// and the result reports whether the top window was hidden before the call.
		boolean shown = !topWindow.isVisible();
		if (shown == visible)
		{
			topWindow.setVisible(visible);
			leftWindow.setVisible(visible);
			bottomWindow.setVisible(visible);
			rightWindow.setVisible(visible);
		}

		return shown;
	}

	public void updateBounds(Rectangle bounds)
	{
		topWindow.setBounds(bounds.x, bounds.y,
				bounds.width, shadowWidth);
		leftWindow.setBounds(bounds.x, bounds.y,
				shadowWidth, bounds.height);
		// Strips overlap at the corners; for bounds (10, 20, 100, 50) the bottom strip starts at y
		// 65 and the right one at x 105.
		bottomWindow.setBounds(bounds.x, bounds.y + bounds.height - shadowWidth,
				bounds.width, shadowWidth);
		rightWindow.setBounds(bounds.x + bounds.width - shadowWidth, bounds.y,
				shadowWidth, bounds.height);
	}
}
