package com.ib.chart.settings.gui;

import java.awt.Color;
import java.util.ArrayList;
import java.util.List;

/**
 * The opacities a colour setting row offers, as alpha values from opaque to nearly clear.
 */
public class OpacityChoices extends ColorChoices {

	protected OpacityChoices(List<Object> values) {
		super(values);
	}

	/**
	 * The values are alphas, opaque first: 255, 192, 128 and 64.
	 */
	public static OpacityChoices standard() {
		List<Object> alphas = new ArrayList<Object>();
		alphas.add(Integer.valueOf(255));
		alphas.add(Integer.valueOf(192));
		alphas.add(Integer.valueOf(128));
		alphas.add(Integer.valueOf(64));
		return new OpacityChoices(alphas);
	}

	@Override
	public Color apply(Object choice, Color current, Color reference, int referenceAlpha) {
		// Only the alpha changes; with no current colour, nothing is applied.
		if (choice instanceof Integer && current != null) {
			return new Color(current.getRed(), current.getGreen(), current.getBlue(), ((Integer) choice).intValue());
		}
		return current;
	}

	@Override
	public Object find(Color current, Color reference, int referenceAlpha) {
		// No colour counts as opaque; an alpha not in the list, such as 100, finds no choice and
		// gives null.
		int alpha = current == null ? 255 : current.getAlpha();
		for (Object v : getValues()) {
			if (v instanceof Integer && ((Integer) v).intValue() == alpha) {
				return v;
			}
		}
		return null;
	}
}
