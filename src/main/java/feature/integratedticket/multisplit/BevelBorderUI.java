/*
 * Paints a panel's background and an etched line across it. The clip rectangle is filled with the
 * look-and-feel control color, then a highlight line and a shadow line are drawn one pixel apart
 * so the line looks bevelled. The three colors are read from UIManager once, in the constructor,
 * so an existing instance keeps the colors it started with. Whether the lines run horizontally or
 * vertically is decided on each paint from the shape of the clip.
 */
package feature.integratedticket.multisplit;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Rectangle;

import javax.swing.JComponent;
import javax.swing.UIManager;
import javax.swing.plaf.basic.BasicPanelUI;

class BevelBorderUI extends BasicPanelUI
{
	final SplitPanel panel;           

	private final Color controlColor;
	private final Color shadowColor;
	private final Color highlightColor;
	/**
	 * Pixels kept clear on every side before the inner line is drawn.
	 */
	private final int inset = 2; 	
	
	public BevelBorderUI(SplitPanel panel)
	{
		super(); 
		this.panel = panel; 
		this.controlColor = UIManager.getColor("control");
		this.shadowColor = UIManager.getColor("controlShadow");
		this.highlightColor = UIManager.getColor("controlHighlight");
	}    
	  
	@Override    
	public void paint(Graphics g, JComponent c)
	{
		// Read once so that the highlight pass and the shadow pass both use the same value; a
		// non-zero value skips the inset handling and the outer edge lines.
		int modeFlag = SplitPanel.modeFlag;
		
		SplitPanel splitPanel = (SplitPanel)c;
		
		g.setColor(controlColor);
		Rectangle r = g.getClipBounds();
		Insets insets = splitPanel.getInsets();
		g.fillRect(r.x, r.y, r.width, r.height);

		//	Calculate the correct size for drawing the border
		Dimension size = splitPanel.getSize();
		int xshift = inset;
		int yshift = inset;
		// Example: a 100x40 panel with no insets gives a 96x36 drawing area that starts at (2,2).
		size.width -= inset * 2;
		size.height -= inset * 2;
		if(modeFlag == 0)
		{
			if (insets != null)
			{
				size.width -= insets.left + insets.right;
				size.height -= insets.top + insets.bottom;
				xshift += insets.left;
				yshift += insets.top;
			}
		} 
		else
		{
			yshift += insets.top;
		}
		// A clip wider than tall is treated as a horizontal strip, so the lines run left to right;
		// otherwise they run top to bottom.
		boolean xIsResize = r.width > r.height;

		int l = r.x;
		int t = r.y;
		int r1 = r.x + r.width - 1;
		int b = r.y + r.height - 1;
		
		g.setColor(highlightColor);
		if(modeFlag == 0 && xIsResize)
		{
			g.drawLine(l, t, r1, t);
			// The sum is already truncated by integer division, so Math.round changes nothing. The
			// +1 puts the highlight one row below the shadow line drawn later at the plain
			// midpoint: with t=0 and b=9, the highlight is at y=5 and the shadow at y=4.
			int midy = Math.round((t+b)/2) + 1;
			g.drawLine(xshift,midy,l+size.width,midy);
		}
		else
		{
			// When the mode is not 0, the vertical line is drawn at the clip width instead of the
			// clip center.
			int x = r.width;
			if(modeFlag == 0)
			{
				g.drawLine(l, t, l, b);
				x = Math.round((l + r1)/2) + 1;
			}
			g.drawLine(x, yshift, x, t+size.height);
		} 
		g.setColor(shadowColor);
		if(modeFlag == 0 && xIsResize)
		{
			g.drawLine(l, b, r1, b);
			int midy = Math.round((t+b)/2);
			g.drawLine(xshift,	midy	,l+size.width,midy);
		}
		else
		{
			int x = r.width;
			if(modeFlag == 0)
			{
				g.drawLine(r1, t, r1, b);
				x = Math.round((l + r1)/2);
			}
			g.drawLine(x, yshift, x, t+size.height);      
		}
	}  
}
