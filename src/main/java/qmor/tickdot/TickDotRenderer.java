package qmor.tickdot;

import jtable.basic.ColumnRenderer;

/**
 * The renderer of a price column whose cells show a tick dot beside the price, at the side its
 * location names.
 */
public class TickDotRenderer implements ColumnRenderer {
	private final TickDotLocation location;

	public TickDotRenderer(TickDotLocation location) {
		// A null location becomes NONE, so getLocation never returns null here.
		this.location = location == null ? TickDotLocation.NONE : location;
	}

	public TickDotLocation getLocation() {
		return location;
	}
}
