package jcolumn;

import javax.swing.table.DefaultTableCellRenderer;

import qmor.tickdot.TickDot;
import qmor.tickdot.TickDotLocation;

/**
 * Label renderer of a price cell that draws the cell's tick dot, at the side of the cell its
 * location names, through TickDotLabelUI.
 */
class TickDotRenderer extends DefaultTableCellRenderer {
	private static final long serialVersionUID = 1L;

	private final TickDotLocation location;
	private TickDot tickDot;

	TickDotRenderer(TickDotLocation location) {
		// A null location becomes NONE. A non-null location is also how updateUI knows the
		// constructor has run.
		this.location = location != null ? location : TickDotLocation.NONE;
		// The superclass constructor already ran updateUI while location was null, so it is called
		// again to install the dot UI.
		updateUI();
	}

	/** Keeps the tick dot UI across look-and-feel changes. */
	@Override
	public void updateUI() {
		if (location == null) {
			// called by the superclass constructor, before the location is known
			super.updateUI();
			return;
		}
		// A new label UI is made on each call, so the dot is still drawn after a look-and-feel
		// change.
		setUI(new TickDotLabelUI(this, TickDotRendererAccess.INSTANCE));
	}

	/** The dot drawn in the next cell painted; null draws none. */
	void setTickDot(TickDot tickDot) {
		// One renderer paints many cells, so the dot has to be set before each cell is painted.
		this.tickDot = tickDot;
	}

	static TickDotLocation getLocation(TickDotRenderer renderer) {
		return renderer.location;
	}

	static TickDot getTickDot(TickDotRenderer renderer) {
		return renderer.tickDot;
	}
}
