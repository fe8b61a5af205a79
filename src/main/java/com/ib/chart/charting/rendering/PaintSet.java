/*
 * A mutable holder for one renderer's colours: the up, down and neutral colours and the main and
 * alternate paints can be changed after construction, while the masked, unconfirmed, frozen and
 * unhealthy colours are fixed by the constructor. The label paint is derived from the main paint
 * and the neutral colour.
 */
package com.ib.chart.charting.rendering;

import java.awt.Color;
import java.awt.Paint;

/**
 * The paints of one renderer: up, down and neutral bars, masked, unconfirmed, frozen and
 * unhealthy items, plus the main and alternate series paints. A cleared direction paint is null.
 */
public class PaintSet {
	private Color up;
	private Color down;
	private Color neutral;
	/**
	 * No setter exists for masked or unconfirmed, so they keep their constructor values even
	 * though the fields are not final.
	 */
	private Color masked;
	private Color unconfirmed;
	private final Color frozen;
	private final Color unhealthy;
	/**
	 * Main and alternate paints are not constructor arguments and stay null until set.
	 */
	private Paint mainPaint;
	private Paint altPaint;

	public PaintSet(Color up, Color down, Color neutral, Color masked, Color unconfirmed, Color frozen, Color unhealthy) {
		this.up = up;
		this.down = down;
		this.neutral = neutral;
		this.masked = masked;
		this.unconfirmed = unconfirmed;
		this.frozen = frozen;
		this.unhealthy = unhealthy;
	}

	public Color getUpColor() {
		return up;
	}

	public void setUpColor(Color up) {
		this.up = up;
	}

	public Color getDownColor() {
		return down;
	}

	public void setDownColor(Color down) {
		this.down = down;
	}

	public Color getNeutralColor() {
		return neutral;
	}

	public void setNeutralColor(Color neutral) {
		this.neutral = neutral;
	}

	public Color getMaskedColor() {
		return masked;
	}

	public Color getUnconfirmedColor() {
		return unconfirmed;
	}

	public Color getFrozenColor() {
		return frozen;
	}

	public Color getUnhealthyColor() {
		return unhealthy;
	}

	public Paint getMainPaint() {
		return mainPaint;
	}

	public void setMainPaint(Paint mainPaint) {
		this.mainPaint = mainPaint;
	}

	public Paint getAltPaint() {
		return altPaint;
	}

	public void setAltPaint(Paint altPaint) {
		this.altPaint = altPaint;
	}

	/** Labels are drawn in the main series paint, else in the neutral colour. */
	public Paint getLabelPaint() {
		// With no main paint set, labels take the neutral colour; once setMainPaint gives it a
		// blue, labels are blue, and setting it back to null returns them to neutral.
		return mainPaint != null ? mainPaint : neutral;
	}
}
