package veldaren.plaf;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.MouseInfo;
import java.awt.Point;

import javax.swing.SwingUtilities;
import javax.swing.border.AbstractBorder;
import javax.swing.border.Border;

/**
 * A border that paints the hover border while the mouse is over an enabled component.
 */
public class HoverBorder extends AbstractBorder
{
	protected Border normalBorder;
	protected Border hoverBorder;

	/**
	 * Constructor.
	 */
	public HoverBorder(Border normalBorder, Border hoverBorder)
	{
		this.normalBorder = normalBorder;
		this.hoverBorder = hoverBorder;
	}

	/**
	 * Check if this border is opaque.
	 */
	@Override
	public boolean isBorderOpaque()
	{
		// Opaque only when every non-null border is opaque, since either one may be the one
		// painted.
		if (normalBorder != null && !normalBorder.isBorderOpaque())
		{
			return false;
		}

		if (hoverBorder == null)
		{
			return true;
		}

		return hoverBorder.isBorderOpaque();
	}

	/**
	 * Paint the border.
	 */
	@Override
	public void paintBorder(Component comp, Graphics g, int x, int y, int width, int height)
	{
		// We need the current mouse position relative to the component
		Point p = MouseInfo.getPointerInfo().getLocation();
		// The screen pointer is turned into component coordinates so contains() can test it.
		SwingUtilities.convertPointFromScreen(p, comp);

		// A disabled component always gets the normal border, whatever the pointer position.
		if (!comp.isEnabled())
		{
			normalBorder.paintBorder(comp, g, x, y, width, height);
			return;
		}

		if (comp.contains(p))
		{
			hoverBorder.paintBorder(comp, g, x, y, width, height);
		}
		else
		{
			normalBorder.paintBorder(comp, g, x, y, width, height);
		}
	}

	/**
	 * Get the inset for border.
	 */
	@Override
	public Insets getBorderInsets(Component c, Insets insets)
	{
		// Both borders must be non-null. Taking the larger inset on each side keeps the layout
		// from shifting when hover toggles.
		Insets normal = normalBorder.getBorderInsets(c);
		Insets hover = hoverBorder.getBorderInsets(c);

		insets.top = Math.max(normal.top, hover.top);
		insets.left = Math.max(normal.left, hover.left);
		insets.bottom = Math.max(normal.bottom, hover.bottom);
		insets.right = Math.max(normal.right, hover.right);
		return insets;
	}

	/**
	 * Get the inset for border.
	 */
	@Override
	public Insets getBorderInsets(Component comp)
	{
		return getBorderInsets(comp, new Insets(0, 0, 0, 0));
	}
}
