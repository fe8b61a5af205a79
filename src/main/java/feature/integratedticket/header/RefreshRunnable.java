/*
 * Runs on the Swing event thread after TicketHeaderPanel queues it. It repaints the price label
 * and clears the panel's changed flag, then refreshes the cells and revalidates the panel if any
 * cell changed.
 */
package feature.integratedticket.header;

import java.util.Iterator;

class RefreshRunnable implements Runnable {
	final TicketHeaderPanel owner;

	RefreshRunnable(TicketHeaderPanel cursor) {
		owner = cursor;
	}

	public void run() {
		boolean flag = IntegratedHeaderPanel.enabled;

		boolean changed = this.owner.changed;
		if (!flag) {
			if (changed) {
				this.owner.label.repaint();
				this.owner.changed = false;
			}
			changed = false;
		}

		for (Iterator<TickBase> i = this.owner.cells.iterator(); i.hasNext();) {
			TickBase cell = i.next();
			// refresh() is called first, so it still runs after an earlier cell has already
			// reported a change.
			changed = cell.refresh() || changed;

			if (flag)
				break;
		}

		if (changed) {
			this.owner.validate();
		}
	}
}
