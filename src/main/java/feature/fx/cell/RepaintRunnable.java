/*
 * Runnable that repaints the component of its CellTransferHandler, and does nothing while the
 * handler has no component.
 */
package feature.fx.cell;

import java.awt.Component;

/** Repaints the component that holds the cells; run on the event thread. */
class RepaintRunnable implements Runnable {
	final CellTransferHandler owner;

	RepaintRunnable(CellTransferHandler handler) {
		owner = handler;
	}

	public void run() {
		Component component = owner.getComponent();
		if (component != null) {
			component.repaint();
		}
	}
}
