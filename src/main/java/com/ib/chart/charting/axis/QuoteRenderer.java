package com.ib.chart.charting.axis;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Shape;
import java.awt.geom.Rectangle2D;

import jclient.Contract2;

import org.jfree.text.TextUtilities;
import org.jfree.ui.RectangleEdge;

/**
 * Reads the quotes of a price axis's contract and draws price labels on the axis: a filled box
 * with the price text at the price's height.
 */
public class QuoteRenderer {

	private final ChartAxis axis;

	public QuoteRenderer(ChartAxis axis) {
		this.axis = axis;
	}

	/** The quote of the axis's contract; Double.MAX_VALUE when not known. */
	public double getPrice(MarkerPrice price) {
		// Double.MAX_VALUE also when the axis has no contract or the contract has no market data.
		return price.getPrice(axis.getContract());
	}

	/** The last price as the axis labels it, rounded by the axis; an empty string when not known. */
	public String getPriceLabel() {
		double last = getPrice(MarkerPrice.LAST);
		// The sentinel is never formatted; callers get an empty label instead.
		return last == Double.MAX_VALUE ? "" : String.valueOf(axis.roundValue(last));
	}

	/** Draws the tick's label in a box of the background colour, at the tick's value. */
	public void drawTick(Graphics2D g2, double cursor, Rectangle2D dataArea, RectangleEdge edge, QuoteTick tick, Color background, Color foreground) {
		// anchor[0] is x and anchor[1] is y of the text anchor.
		float[] anchor = axis.anchorOf(tick, cursor, dataArea, edge);
		Shape bounds = TextUtilities.calculateRotatedStringBounds(tick.getText(), g2, anchor[0], anchor[1], tick.getTextAnchor(),
				tick.getAngle(), tick.getRotationAnchor());
		// Without bounds neither the box nor the text is drawn.
		if (bounds == null) {
			return;
		}
		// Box first, then text, so the text lies on top; both use the same anchor, angle and
		// rotation anchor, so they coincide.
		g2.setPaint(background);
		g2.fill(bounds);
		g2.setPaint(foreground);
		TextUtilities.drawRotatedString(tick.getText(), g2, anchor[0], anchor[1], tick.getTextAnchor(), tick.getAngle(),
				tick.getRotationAnchor());
	}

	/** The contract the axis shows. */
	public Contract2 getContract() {
		return axis.getContract();
	}
}
