/*
 * Paints a panel with the Metal control background. In mode 0 it then covers the area inside the
 * insets and a 2-pixel margin with a tiled dither pattern. The TiledIcon is created once per UI
 * instance and is resized to the current panel size on every paint.
 */
package feature.integratedticket.multisplit;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Rectangle;

import javax.swing.JComponent;
import javax.swing.plaf.basic.BasicPanelUI;
import javax.swing.plaf.metal.MetalLookAndFeel;

class IconBorderUI extends BasicPanelUI
{
	final SplitPanel panel;           
	
	private final TiledIcon icon = new TiledIcon(10, 10, MetalLookAndFeel.getControlHighlight(), 
	    		MetalLookAndFeel.getControlDarkShadow(), MetalLookAndFeel.getControl());

	private final int inset = 2;
	private final Color background;
	
	public IconBorderUI(SplitPanel panel)
	{
		super(); 
		this.panel = panel; 
		background = MetalLookAndFeel.getControl();
	}    
	  
	@Override    
	public void paint(Graphics g, JComponent c)
	{
		SplitPanel splitPanel = (SplitPanel)c;
		// Basic panel painting runs first, and the clip is then refilled with the background, so
		// the tiles drawn afterwards end up on top.
		super.paint(g,splitPanel);
		TiledIcon tiledIcon = icon;
		
		g.setColor(background);
		Rectangle r = g.getClipBounds();
		Insets insets = splitPanel.getInsets();
		g.fillRect(r.x, r.y, r.width, r.height);

		//	Calculate the correct size for drawing the border
		Dimension size = splitPanel.getSize();
		int xshift = inset;
		int yshift = inset;
		size.width -= inset * 2;
		size.height -= inset * 2;
		if(SplitPanel.modeFlag == 0)
		{
			if (insets != null)
			{
				size.width -= insets.left + insets.right;
				size.height -= insets.top + insets.bottom;
				xshift += insets.left;
				yshift += insets.top;
			}
			// TiledIcon rounds each dimension down to an even number; for example, a 101x41 area
			// is tiled as 100x40.
			tiledIcon.setSize(size);
			tiledIcon.paintIcon(c, g, xshift, yshift); 
		}   
	}  
}
