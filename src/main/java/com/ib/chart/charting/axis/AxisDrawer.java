package com.ib.chart.charting.axis;

import java.awt.Graphics2D;
import java.awt.geom.Rectangle2D;
import java.text.NumberFormat;
import java.util.Iterator;
import java.util.List;

import org.jfree.chart.axis.AxisState;
import org.jfree.chart.axis.ValueAxis;
import org.jfree.chart.axis.ValueTick;
import org.jfree.text.TextUtilities;
import org.jfree.ui.RectangleEdge;

/**
 * Paints the tick labels of a value axis at a given place, in the axis's label font and paint; the
 * listener of the axis may give the format the values are written with.
 */
public class AxisDrawer {

	private final ValueAxis axis;
	private final AxisListener listener;

	public AxisDrawer(ValueAxis axis, AxisListener listener) {
		this.axis = axis;
		this.listener = listener;
	}

	public AxisListener getListener() {
		return listener;
	}

	/**
	 * Paints the labels of the axis's ticks along the edge of the area, at the offset; a null
	 * format keeps the text of the ticks.
	 */
	public void draw(Graphics2D g2, double offset, Rectangle2D area, RectangleEdge edge, NumberFormat format) {
		// Returns only when both the axis and its tick labels are hidden. A hidden axis whose
		// labels are visible still paints them here.
		if (!axis.isVisible() && !axis.isTickLabelsVisible()) {
			return;
		}
		// The state's cursor starts at the offset, so refreshTicks lays the ticks out for this
		// place and not for where the axis itself was drawn.
		AxisState state = new AxisState(offset);
		List ticks = axis.refreshTicks(g2, state, area, edge);
		g2.setFont(axis.getTickLabelFont());
		g2.setPaint(axis.getTickLabelPaint());
		for (Iterator iterator = ticks.iterator(); iterator.hasNext();) {
			ValueTick tick = (ValueTick) iterator.next();
			String text = format != null ? format.format(tick.getValue()) : tick.getText();
			// A null or empty label is skipped, so ticks the format leaves blank draw nothing.
			if (text == null || text.length() == 0) {
				continue;
			}
			float[] anchor = anchorOf(tick, offset, area, edge);
			TextUtilities.drawRotatedString(text, g2, anchor[0], anchor[1], tick.getTextAnchor(), tick.getAngle(),
					tick.getRotationAnchor());
		}
	}

	/** The point the label of the tick is anchored at, as the axis places it. */
	private float[] anchorOf(ValueTick tick, double offset, Rectangle2D area, RectangleEdge edge) {
		double position = axis.valueToJava2D(tick.getValue(), area, edge);
		float x;
		float y;
		if (RectangleEdge.isLeftOrRight(edge)) {
			y = (float) position;
			// The label is pushed away from the plot by the inset on the side facing it. For
			// example, offset 100 on the LEFT edge with a right inset of 2 gives x = 98.
			x = (float) (edge == RectangleEdge.LEFT ? offset - axis.getTickLabelInsets().getRight()
					: offset + axis.getTickLabelInsets().getLeft());
		} else {
			x = (float) position;
			y = (float) (edge == RectangleEdge.TOP ? offset - axis.getTickLabelInsets().getBottom()
					: offset + axis.getTickLabelInsets().getTop());
		}
		return new float[] { x, y };
	}
}
