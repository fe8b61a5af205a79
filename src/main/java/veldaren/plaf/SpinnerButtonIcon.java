package veldaren.plaf;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.SwingConstants;
import javax.swing.UIManager;

/**
 * The icon used for next/previous buttons of spinner components.
 */
public class SpinnerButtonIcon implements Icon
{
	/**
	 * When null, painting falls back to the "Spinner.foreground" color.
	 */
	private Color foreground;
	private int direction;

	/**
	 * Set the foreground color for icon.
	 * 
	 * @param foreground
	 *            the foreground color for icon.
	 */
	public void setForeground(Color foreground)
	{
		this.foreground = foreground;
	}

	/**
	 * Constructor.
	 * 
	 * @param direction
	 *            indicates if this spinner icon is up or down arrow
	 */
	public SpinnerButtonIcon(int direction)
	{
		// Only NORTH and SOUTH are accepted, so the row flip below only ever turns a down arrow
		// into an up arrow.
		if (direction != SwingConstants.NORTH && direction != SwingConstants.SOUTH)
		{
			throw new IllegalArgumentException(
					"SpinnerButtonIcon direction must be SwingConstants.NORTH or SwingConstants.SOUTH");
		}
		this.direction = direction;
	}

	/**
	 * Paint an arrow as next/previous button for a spinner component.
	 */
	public void paintIcon(Component c, Graphics g, int x, int y)
	{
		// The component must be a JComponent, or the cast throws ClassCastException.
		JComponent component = (JComponent)c;
		int width = getIconWidth();
		g.translate(x, y);

		Color graygcolor = g.getColor();
		Color oldColor = foreground;
		
		if (null != oldColor) oldColor = foreground; else oldColor=UIManager.getColor("Spinner.foreground");
		
		g.setColor(component.isEnabled() ? oldColor : UIManager.getColor("Spinner.disabledForeground"));
		// Four rows, each one pixel shorter at both ends; with width 10 the rows span 1-8, 2-7,
		// 3-6 and 4-5, a 4-high triangle.
		drawArrowLine(g, 1, 0, 1 + (width - 3), 0);
		drawArrowLine(g, 2, 1, 2 + (width - 5), 1);
		drawArrowLine(g, 3, 2, 3 + (width - 7), 2);
		drawArrowLine(g, 4, 3, 4 + (width - 9), 3);
		g.translate(-x, -y);
		// The caller's color and origin are put back so later painting is not affected.
		g.setColor(graygcolor);
	}

	private void drawArrowLine(Graphics g, int x1, int y1, int x2, int y2)
	{
		// the rows are laid out for a down arrow; flip them for any other direction
		if (direction != SwingConstants.SOUTH)
		{
			// Mirrors the row in the 4 pixel height, so row 0 becomes row 3.
			y1 = getIconHeight() - y1 - 1;
			y2 = getIconHeight() - y2 - 1;
		}
		g.drawLine(x1, y1, x2, y2);
	}

	/**
	 * Returns the icon's width.
	 * 
	 * @return an integer specifying the fixed width of the icon.
	 */
	public int getIconWidth()
	{
		return 10;
	}

	/**
	 * Returns the icon's height.
	 * 
	 * @return an integer specifying the fixed height of the icon.
	 */
	public int getIconHeight()
	{
		return 4;
	}
}
