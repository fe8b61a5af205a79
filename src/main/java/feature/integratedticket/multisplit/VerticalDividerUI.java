/*
 * Paints a vertical divider. Its children are painted first. Then a dotted, antialiased line runs
 * down the center, from below the divider's two buttons to near its bottom edge, in a color
 * derived from the parent's background. The stroke and the antialias hint are reset afterwards.
 */
package feature.integratedticket.multisplit;

import java.awt.BasicStroke;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.Stroke;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.plaf.basic.BasicPanelUI;

import obtator.jutils.ColorUtils;

class VerticalDividerUI extends BasicPanelUI
{
	final DividerComponent panel;
	
	public VerticalDividerUI(DividerComponent panel)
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
		int centerX = bounds.width/2;
		int lineStartY = 3;
		JButton button = DividerComponent.getFirstButton(panel);
		// When both buttons exist, the line starts below whichever button ends lower; otherwise it
		// starts at y=3+4=7.
		if(modeFlag != 0 || (button != null && DividerComponent.getSecondButton(panel) != null))
		{ 
			lineStartY = Math.max(button.getLocation().y + DividerComponent.getFirstButton(panel).getHeight(), DividerComponent.getSecondButton(panel).getLocation().y + DividerComponent.getSecondButton(panel).getHeight());
		}
		
		Graphics2D g2d = (Graphics2D)g;
		
		Stroke oldStroke = g2d.getStroke();
		g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING,RenderingHints.VALUE_ANTIALIAS_ON);
		g2d.setColor(ColorUtils.boostContrastAlt(panel.getParent().getBackground()));
		g2d.setStroke(new BasicStroke(2.0f, BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND, 2.0f, new float[] {1.0f, 8.0f}, 0.0f));
		// Example: a height of 300 with an end margin of 20 ends the line at y=284.
		g2d.drawLine(centerX,lineStartY + 4,centerX,bounds.height - (DividerComponent.getEndMargin(panel) - 4));
		
		g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING,RenderingHints.VALUE_ANTIALIAS_DEFAULT);
		g2d.setStroke(oldStroke);
	}
}
