package com.ib.chart.charting.axis;

import java.awt.Color;

import org.jfree.chart.axis.NumberTick;
import org.jfree.ui.TextAnchor;

/**
 * A tick of a price axis at the price of a marker (an axis marker, an order, an alert), drawn in
 * the marker's colour.
 */
public class QuoteTick extends NumberTick {

	/**
	 * Ticks are serializable; a fixed id keeps stored ticks readable across class changes.
	 */
	private static final long serialVersionUID = 1L;

	private final Color color;

	public QuoteTick(double price, String label, TextAnchor textAnchor, TextAnchor rotationAnchor, double angle, Color color) {
		// NumberTick takes a Number, so the price is boxed.
		super(Double.valueOf(price), label, textAnchor, rotationAnchor, angle);
		this.color = color;
	}

	public Color getColor() {
		return color;
	}
}
