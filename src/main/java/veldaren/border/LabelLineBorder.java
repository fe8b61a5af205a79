/*
 * Paints a horizontal rule on each side of a JLabel's text, just below mid-height, in the label's
 * foreground color. The component must be a JLabel because it is cast unconditionally. Painting
 * reads the static SideLineBorder.swapState, which this package's borders share, and may flip it.
 */
package veldaren.border;

import java.awt.Color;
import java.awt.Component;
import java.awt.FontMetrics;
import java.awt.Graphics;

import javax.swing.JLabel;
import javax.swing.SwingConstants;
import javax.swing.border.AbstractBorder;

import obtator.jutils.AppFlags;

/**
 * @(#)LabelLineBorder.java
 *
 * Draws horizontal lines beside the text of a label.
 */

public class LabelLineBorder extends AbstractBorder {

	@Override
	public void paintBorder(Component c, Graphics g, int x, int y, int width , int height) {
		boolean toggleSwap = SideLineBorder.swapState;

		Color oldColor = g.getColor();
		g.translate(x,y);
		// For example, a height of 20 gives a rule at y = 11.
		int halfHeight = height/2 + 1;
		JLabel label = (JLabel) c;
		FontMetrics fm = label.getFontMetrics( label.getFont() );
		int stringWidth = fm.stringWidth( label.getText() );
		
		g.setColor(label.getForeground());
		
		int alignment = label.getHorizontalAlignment();

		if (!toggleSwap && alignment == SwingConstants.CENTER) {
			// Worked example: width 200 and text width 80 give an indent of 60, so the rules run
			// from 0 to 57 and from 143 to 200, leaving a 3-pixel gap beside the text.
			int indent = (width - stringWidth)/2;
			// line before text
			g.drawLine(0, halfHeight, indent-3, halfHeight);

			// line after text
			g.drawLine(width-indent+3, halfHeight, width, halfHeight);
		}
		else {
			if (!toggleSwap) {
				alignment = SwingConstants.LEFT;
			}
			// The alignment constant's own value serves as the pixel indent here.
			int indent = alignment;
			g.drawLine(0, halfHeight, indent-3, halfHeight);
			g.drawLine(stringWidth+indent+1, halfHeight+1, width-indent, halfHeight+1);
		}
		g.translate(-x,-y);
		g.setColor(oldColor);
		// The shared state is flipped only after painting is finished, so the next border that
		// reads swapState sees the new value.
		if (AppFlags.swapped) {
			SideLineBorder.swapState = !toggleSwap;
		}
	}
}
