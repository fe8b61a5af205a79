package feature.fx.cell;

import java.awt.Component;
import java.awt.Point;

/** Moves the drag label to a drag position, on the event thread. */
class PointDragTask implements Runnable {
	final CellTransferHandler owner;
	final Point point;
	final Component component;

	PointDragTask(CellTransferHandler handler, Point point, Component component) {
		owner = handler;
		this.point = point;
		this.component = component;
	}

	/** The label exists only while it is shown in a top-level frame. */
	public void run() {
		// Checked when the task runs, after the queue delay, not when it was created.
		if (CellTransferHandler.hasTopLevelOf(owner)) {
			CellTransferHandler.moveDragLabelFor(owner, point, component);
		}
	}
}
