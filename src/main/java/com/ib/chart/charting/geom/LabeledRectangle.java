/*
 * A Rectangle2D.Double that carries an identifying key, which toString prints and equals checks
 * along with the geometry.
 */
package com.ib.chart.charting.geom;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.geom.Rectangle2D;

import org.jfree.util.ObjectUtilities;

public class LabeledRectangle extends Rectangle2D.Double {

	private static final long serialVersionUID = 4943084818346255675L;
	
	public final Object key;

	public LabeledRectangle(final Object key, final double x, final double y, final double width, final double height) {
		setRect(x, y, width, height);
		this.key = key;
	}
	
	/**
	 * The int coordinates widen to double in setRect, so this builds the same rectangle as the
	 * double constructor.
	 */
	public LabeledRectangle(final Object key, final int x, final int y, final int width, final int height) {
		setRect(x, y, width, height);
		this.key = key;
	}

	public LabeledRectangle(final Object key, final Point point, final Dimension dimension) {
		this(key, point.x, point.y, dimension.width, dimension.height);
	}

	public LabeledRectangle(final Object key, final Rectangle2D r2d) {
		this(key, r2d.getX(), r2d.getY(), r2d.getWidth(), r2d.getHeight());
	}
	
	@Override
	public String toString() {
		final StringBuilder sb = new StringBuilder();
		sb
		.append(getClass().getName())
		.append("[id=").append(key).append(": ")
		.append("x=").append(getX()).append(",")
		.append("y=").append(getY()).append(",")
		.append("width=").append(getWidth()).append(",")
		.append("height=").append(getHeight())
		.append("]")
		;
		return sb.toString();
	}
	
	@Override
	public boolean equals(Object obj) {
		// The geometry must match any Rectangle2D first; then the other object must also be a
		// LabeledRectangle whose key matches, with two null keys counting as equal.
		return super.equals(obj) && obj instanceof LabeledRectangle && ObjectUtilities.equal(((LabeledRectangle)obj).key, key);
	}
}
