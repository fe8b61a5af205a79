package com.ib.nia.omed.view.volcurve;

import java.awt.Graphics2D;
import java.awt.geom.Rectangle2D;

import org.jfree.chart.axis.AxisState;
import org.jfree.chart.axis.NumberAxis;
import org.jfree.chart.plot.PlotRenderingInfo;
import org.jfree.ui.RectangleEdge;

/**
 * The volatility (range) axis of the curve charts. It remembers how far the data area starts from
 * the left of the plot the last time it was drawn, so charts stacked beside it can line up.
 */
public class VolatilityAxis extends NumberAxis {
	private int leftOffset = 0;

	public VolatilityAxis(String label) {
		super(label);
		// The range fits the curves' data instead of being stretched down to zero.
		setAutoRangeIncludesZero(false);
	}

	/** Ranges the axis again to the data it shows. */
	public void refresh() {
		configure();
	}

	/** The width between the plot's left edge and its data area, in pixels, as last drawn. */
	public int getLeftOffset() {
		return leftOffset;
	}

	@Override
	public AxisState draw(Graphics2D g2, double cursor, Rectangle2D plotArea, Rectangle2D dataArea,
			RectangleEdge edge, PlotRenderingInfo plotState) {
		// Taken on every draw, before the axis itself is drawn; a plot area starting at x=10 and a
		// data area starting at x=62.4 give 52. Stays 0 until the first draw.
		leftOffset = (int) Math.round(dataArea.getMinX() - plotArea.getMinX());
		return super.draw(g2, cursor, plotArea, dataArea, edge, plotState);
	}
}
