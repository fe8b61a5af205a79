/*
 * Label UI that paints no text: after the basic painting, a label whose text is a slash or
 * backslash gets a vertical line and a small square in its foreground color, placed eight pixels
 * in from the right edge.
 */
package feature.blotter;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Rectangle;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.plaf.basic.BasicLabelUI;

import jutils.StringUtils;

class SlashLabelUI extends BasicLabelUI {

		/**
		 * Reused across paints; its size is reset from the component on each call.
		 */
		private final Rectangle bounds = new Rectangle();

		private SlashLabelUI() {
		}

		@Override
		public void paint(Graphics g, JComponent c) {
			super.paint(g, c);

			String t = ((JLabel) c).getText();
			if (StringUtils.isEmpty(t)) {
				return;
			}
			Color color = g.getColor();

            bounds.x = 0;
            bounds.y = 0;
			bounds.width = c.getWidth();
			bounds.height = c.getHeight();

            int space = 2;
            // For a 20 by 18 cell, height is 7 and xOffset 12, so a slash draws a line from y 18
            // up to 11 and a 4 by 4 square at x 10, y 6.
            int height = bounds.height / 2 - space;
			int archWidth = 4;
			int xOffset = bounds.width - (archWidth << 1);

			g.setColor(c.getForeground());

			// "/" links downwards, "\" links upwards
			if (t.equals("/")) {
                g.drawLine(xOffset, bounds.height, xOffset, bounds.height - height);
				g.drawRect(xOffset - space, bounds.height - height - archWidth - 1, archWidth, archWidth);
			} else if (t.equals("\\")) {
				g.drawLine(xOffset, 0, xOffset, height);
				g.drawRect(xOffset - space, height + 1, archWidth, archWidth);
			}

			// The color saved before drawing is restored for later painting.
			g.setColor(color);
		}

		/**
		 * Both text painters are empty, so the slash characters never appear as text.
		 */
		@Override
		protected void paintDisabledText(JLabel l, Graphics g, String s, int textX, int textY) {
		}

		@Override
		protected void paintEnabledText(JLabel l, Graphics g, String s, int textX, int textY) {
		}

		/**
		 * The marker argument is ignored; this only delegates to the private constructor.
		 */
		SlashLabelUI(Object marker) {
			this();
		}
	}
