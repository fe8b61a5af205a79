package com.ib.chart.charting.rendering;

import java.awt.Color;
import java.awt.Paint;

/**
 * The paints of one renderer: up (a), down (b) and neutral (c) bars, masked (d), unconfirmed (e),
 * frozen (f) and unhealthy (g) items, plus the main and alternate series paints. A cleared
 * direction paint is null.
 */
public class PaintSet {
	private Color up;
	private Color down;
	private Color neutral;
	private Color masked;
	private Color unconfirmed;
	private final Color frozen;
	private final Color unhealthy;
	/**
	 * Both series paints are null until their setters are called.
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

	/**
	 * a, b and c read the up, down and neutral colours, and their one-argument forms replace them;
	 * d to g have no setter here.
	 */
	public Color a() {
		return up;
	}

	public void a(Color up) {
		this.up = up;
	}

	public Color b() {
		return down;
	}

	public void b(Color down) {
		this.down = down;
	}

	public Color c() {
		return neutral;
	}

	public void c(Color neutral) {
		this.neutral = neutral;
	}

	public Color d() {
		return masked;
	}

	public Color e() {
		return unconfirmed;
	}

	public Color f() {
		return frozen;
	}

	public Color g() {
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
		// When the neutral colour is cleared too, this returns null.
		return mainPaint != null ? mainPaint : neutral;
	}
}
