package com.ib.nia.omed.view.volcurve;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.geom.Rectangle2D;

import javax.swing.Icon;

import org.jfree.chart.title.LegendGraphic;

/**
 * A small icon that draws a curve's legend graphic (its line and marker) in a legend label.
 */
class LegendIcon implements Icon {
	private static final int SIZE = 14;
	final VolCurveLegend owner;
	final LegendGraphic graphic;

	LegendIcon(VolCurveLegend owner, LegendGraphic graphic) {
		this.owner = owner;
		this.graphic = graphic;
	}

	public int getIconWidth() {
		return SIZE;
	}

	public int getIconHeight() {
		return SIZE;
	}

	public void paintIcon(Component c, Graphics g, int x, int y) {
		// Draws on a copy of the graphics, so the legend graphic's changes to clip, stroke or
		// transform stay off the label's own graphics; the copy is disposed even if drawing
		// throws.
		Graphics2D g2 = (Graphics2D) g.create();
		try {
			// The graphic fills a SIZE by SIZE square (14 by 14 pixels) at the icon's position.
			graphic.draw(g2, new Rectangle2D.Double(x, y, SIZE, SIZE));
		} finally {
			g2.dispose();
		}
	}
}
