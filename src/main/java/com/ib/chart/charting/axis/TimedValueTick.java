package com.ib.chart.charting.axis;

import org.jfree.chart.axis.TickType;
import org.jfree.chart.axis.ValueTick;
import org.jfree.ui.RectangleEdge;
import org.jfree.ui.TextAnchor;

/**
 * Value tick that keeps its timestamp.
 */
class TimedValueTick extends ValueTick implements Comparable {
	private final long timestamp;

	/**
	 * @return the timestamp of this tick
	 */
	public long getTimestamp() {
		return this.timestamp;
	}

	public static TimedValueTick create(TickType type, long millis, String label, RectangleEdge edge) {
		TextAnchor textAnchor = null;
		TextAnchor rotationAnchor = null;

		// Top edge labels hang above their anchor, and other edges place them below it.
		if (edge == RectangleEdge.TOP) {
			textAnchor = TextAnchor.BOTTOM_CENTER;
			rotationAnchor = TextAnchor.BOTTOM_CENTER;
		} else {
			textAnchor = TextAnchor.TOP_CENTER;
			rotationAnchor = TextAnchor.TOP_CENTER;
		}

		// Ticks are never rotated.
		return new TimedValueTick(type, millis, label, textAnchor, rotationAnchor, 0.0);
	}

	private TimedValueTick(TickType type, long timestamp, String label, TextAnchor textAnchor, TextAnchor rotationAnchor, double angle) {
		super(type, timestamp, label, textAnchor, rotationAnchor, angle);
		this.timestamp = timestamp;
	}

	/**
	 * Compare two ticks on their timestamps.
	 *
	 * @param other
	 * @return 0 if the timestamps are equal, -1 or 1 otherwise
	 */
	public int compareTimes(TimedValueTick other) {
		// Explicit comparisons avoid the overflow that subtracting two long timestamps could
		// cause.
		if (this.timestamp < other.getTimestamp()) {
			return -1;
		}

		return this.timestamp == other.getTimestamp() ? 0 : 1;
	}

	@Override
	public int compareTo(Object o) {
		// Throws ClassCastException when compared with anything other than a TimedValueTick.
		return compareTimes((TimedValueTick) o);
	}
}
