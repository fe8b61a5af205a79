package com.ib.chart.settings.gui;

import java.awt.Color;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The values a colour setting row offers in one of its combos. These are colours; the opacity
 * and fill choices offer alpha values and fills.
 */
public class ColorChoices {

	private final List<Object> values;

	protected ColorChoices(List<Object> values) {
		// A copy, read-only: later changes to the caller's list do not reach the combos, and
		// getValues cannot be changed.
		this.values = Collections.unmodifiableList(new ArrayList<Object>(values));
	}

	/** The standard colours of the chart settings. */
	public static ColorChoices standard() {
		List<Object> colors = new ArrayList<Object>();
		colors.add(Color.BLACK);
		colors.add(Color.WHITE);
		colors.add(Color.GRAY);
		colors.add(Color.LIGHT_GRAY);
		colors.add(Color.RED);
		colors.add(Color.ORANGE);
		colors.add(Color.YELLOW);
		colors.add(Color.GREEN);
		colors.add(Color.CYAN);
		colors.add(Color.BLUE);
		colors.add(Color.MAGENTA);
		colors.add(Color.PINK);
		return new ColorChoices(colors);
	}

	public List<Object> getValues() {
		return values;
	}

	/** The colour the choice gives, from the current colour (and the reference colour). */
	public Color apply(Object choice, Color current, Color reference, int referenceAlpha) {
		if (choice instanceof Color) {
			Color c = (Color) choice;
			// A colour choice keeps the current alpha, or is opaque when there is no current
			// colour. Current (10, 20, 30, alpha 128) and choice RED give (255, 0, 0, alpha 128).
			int alpha = current == null ? 255 : current.getAlpha();
			return new Color(c.getRed(), c.getGreen(), c.getBlue(), alpha);
		}
		// A choice that is not a colour leaves the colour as it is.
		return current;
	}

	/** The choice that stands for the current colour, or null when none does. */
	public Object find(Color current, Color reference, int referenceAlpha) {
		if (current == null) {
			return null;
		}
		for (Object v : values) {
			// The alpha bits are forced to full so only the RGB is compared: a red with alpha 128
			// has RGB 0x80FF0000, which becomes 0xFFFF0000, the value of Color.RED.
			if (v instanceof Color && ((Color) v).getRGB() == (current.getRGB() | 0xFF000000)) {
				return v;
			}
		}
		return null;
	}
}
