package com.ib.chart.charting;

import java.awt.Color;

import javax.swing.plaf.basic.BasicArrowButton;

/**
 * The arrow button of a period combo panel, pointing in the given direction (a SwingConstants
 * direction) in the given colours.
 */
class ArrowButton extends BasicArrowButton {
	private static final long serialVersionUID = 1L;

	final PeriodComboPanel chart;

	ArrowButton(PeriodComboPanel chart, int direction, Color background, Color shadow, Color darkShadow, Color highlight) {
		super(direction, background, shadow, darkShadow, highlight);
		this.chart = chart;
		// Clicking the arrow does not take keyboard focus away from the rest of the panel.
		setFocusable(false);
	}
}
