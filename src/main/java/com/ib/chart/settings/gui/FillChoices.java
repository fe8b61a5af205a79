package com.ib.chart.settings.gui;

import java.awt.Color;
import java.util.ArrayList;
import java.util.List;

/**
 * The fills a background row offers: none (clear), the chart's own background (the reference
 * colour of the panel), or one of the standard colours.
 */
public class FillChoices extends ColorChoices {

	/** No fill: the background stays clear. */
	public static final String NONE = "None";

	/** The chart's background colour. */
	public static final String CHART = "Chart";

	protected FillChoices(List<Object> values) {
		super(values);
	}

	public static FillChoices standard() {
		List<Object> fills = new ArrayList<Object>();
		fills.add(NONE);
		fills.add(CHART);
		fills.addAll(ColorChoices.standard().getValues());
		return new FillChoices(fills);
	}

	@Override
	public Color apply(Object choice, Color current, Color reference, int referenceAlpha) {
		// None keeps the current RGB with alpha 0, so (10,20,30,255) becomes (10,20,30,0); with no
		// current colour, white is used.
		if (NONE.equals(choice)) {
			Color base = current != null ? current : Color.WHITE;
			return new Color(base.getRed(), base.getGreen(), base.getBlue(), 0);
		}
		// Without a reference colour, Chart falls through and the current colour is kept.
		if (CHART.equals(choice) && reference != null) {
			return new Color(reference.getRed(), reference.getGreen(), reference.getBlue(), referenceAlpha);
		}
		if (choice instanceof Color) {
			Color c = (Color) choice;
			// A standard colour is always made fully opaque.
			return new Color(c.getRed(), c.getGreen(), c.getBlue(), 255);
		}
		return current;
	}

	@Override
	public Object find(Color current, Color reference, int referenceAlpha) {
		if (current == null) {
			return null;
		}
		// Any clear colour reads as None, whatever its RGB, before Chart is tried.
		if (current.getAlpha() == 0) {
			return NONE;
		}
		// The RGB is compared without alpha; the alpha must then equal the reference alpha on its
		// own.
		if (reference != null && (current.getRGB() & 0xFFFFFF) == (reference.getRGB() & 0xFFFFFF)
				&& current.getAlpha() == referenceAlpha) {
			return CHART;
		}
		return super.find(current, reference, referenceAlpha);
	}
}
