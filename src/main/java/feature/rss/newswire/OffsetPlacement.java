package feature.rss.newswire;

import java.awt.Point;

/** Where a floating newswire window is asked to go: the location it is offset from. */
class OffsetPlacement {

	private final Point location;

	OffsetPlacement(Point location) {
		this.location = location;
	}

	/**
	 * Returns the point passed in without copying it, so changing it moves the target.
	 */
	Point getLocation() {
		return location;
	}
}
