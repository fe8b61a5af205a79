package qmor.tickdot;

import jtable.basic.CellPainter;

/**
 * Paints a price cell's tick dot, at the side of the cell its location names.
 */
public class TickDotPainter implements CellPainter {
	private final TickDotLocation location;

	public TickDotPainter(TickDotLocation location) {
		// A null location becomes NONE, so getLocation never returns null.
		this.location = location == null ? TickDotLocation.NONE : location;
	}

	public TickDotLocation getLocation() {
		return location;
	}
}
