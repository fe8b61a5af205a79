/*
 * Paints a split divider. Child components are painted first. Then a dotted, antialiased line runs
 * along the divider, starting just past its arrow buttons and ending near its far end, in a color
 * derived from the parent's background. The direction of the line follows the orientation of the
 * parent SplitContainer. The antialias hint and the stroke changed here are reset before the
 * AppFlags check at the end.
 */
package feature.integratedticket.multisplit;

import java.awt.BasicStroke;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.Stroke;

import javax.swing.JComponent;
import javax.swing.JSplitPane;
import javax.swing.plaf.basic.BasicPanelUI;

import obtator.jutils.AppFlags;
import obtator.jutils.ColorUtils;

class SplitDividerUI extends BasicPanelUI
{
	final SplitPanel panel;
	
	public SplitDividerUI(SplitPanel panel)
	{
		super();
		this.panel = panel; 
	} 
	
	@Override
	public void paint(Graphics g,JComponent c)
	{
		int modeFlag = SplitPanel.modeFlag; 
		 
		panel.paintComponents(g);
		Rectangle bounds = panel.getBounds();  
		// The parent must be a SplitContainer; any other parent fails this cast.
		int orientation = ((SplitContainer)panel.getParent()).getOrientation();
		int centerX = 3;
		int centerY = 3;
		// In mode 0 the line is centered across the divider's thickness: for a horizontal split, x
		// is half the width and y starts at 3.
		if(modeFlag == 0)
		{
			if(orientation == JSplitPane.HORIZONTAL_SPLIT)
			{
				centerX = bounds.width/2;
			}
			else
			{
				centerY = bounds.height/2;
			}
		}
		else
		{
			centerY = orientation;
		}
		 
		if (panel.rightButton != null && (modeFlag != 0 || panel.leftButton != null)) 
		{  
			if(modeFlag != 0)
			{
				centerX = Math.max(orientation, 1);
			}
			else if(orientation == JSplitPane.HORIZONTAL_SPLIT)
			{
				// When both buttons exist, the line starts below whichever button ends lower, so
				// it never runs underneath them.
				centerY = Math.max(panel.rightButton.getLocation().y + panel.rightButton.getHeight(), panel.leftButton.getLocation().y + panel.leftButton.getHeight());
			}
			else
			{
				centerX = Math.max(panel.rightButton.getLocation().x + panel.rightButton.getWidth(), panel.leftButton.getLocation().x + panel.leftButton.getWidth());
			}
		}
		 
		Graphics2D g2d = (Graphics2D)g;
		Stroke oldStroke = g2d.getStroke();
		g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING,RenderingHints.VALUE_ANTIALIAS_ON);
		g2d.setColor(ColorUtils.boostContrastAlt(panel.getParent().getBackground()));
		if(modeFlag == 0)
		{
			// A width-2 stroke with round caps and a dash pattern of 1 on, 8 off draws a row of
			// dots about 9 pixels apart.
			g2d.setStroke(new BasicStroke(2.0f, BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND, 2.0f, new float[] {1.0f, 8.0f}, 0.0f));   
		}
		if(modeFlag == 0 && orientation == JSplitPane.HORIZONTAL_SPLIT)
		{
			// The line starts 4 pixels past the start point and stops (end margin − 4) pixels
			// before the bottom edge.
			g2d.drawLine(centerX, centerY+4, centerX, bounds.height-(SplitPanel.getEndMargin(panel)-4));
		}
		else
		{
			g2d.drawLine(centerX+4, centerY, bounds.width - ((modeFlag == 0 ? SplitPanel.getEndMargin(panel)-4 : -3)), centerY);
		}
		g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING,RenderingHints.VALUE_ANTIALIAS_DEFAULT);
		g2d.setStroke(oldStroke); 		
		// While the application flag is set, each paint increments the shared mode value that
		// every class in this package reads.
		if(AppFlags.stateFlag)
		{
			modeFlag++;
			SplitPanel.modeFlag = modeFlag;
		} 
	}
}
