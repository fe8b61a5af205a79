/*
 * Keeps the owning binder's change listener attached to the vertical scroll-bar model of whichever
 * JScrollPane currently encloses its table. On each hierarchy change it finds the nearest
 * JScrollPane ancestor, moves the listener from the previously recorded pane to that one, and
 * records the new pane in the binder.
 */
package jtable.row;

import java.awt.event.HierarchyEvent;
import java.awt.event.HierarchyListener;

import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

class ScrollPaneHierarchyListener implements HierarchyListener {
	final TableScrollBinder owner;

	ScrollPaneHierarchyListener(TableScrollBinder tableScrollBinder) {
		this.owner = tableScrollBinder;
	}

	@Override
	public void hierarchyChanged(HierarchyEvent event) {
		// The event argument is never read, so the binder can call this with null to do the first
		// lookup.
		JScrollPane p = (JScrollPane)SwingUtilities.getAncestorOfClass(
			JScrollPane.class,
				(JTable)TableScrollBinder.targetOf(this.owner));
		// Same pane as before, including null for both: the listener is already where it belongs.
		if (p == TableScrollBinder.scrollPaneOf(this.owner)) {
			return;
		}

		if (TableScrollBinder.scrollPaneOf(this.owner) != null) {
			TableScrollBinder.scrollPaneOf(this.owner)
					.getVerticalScrollBar()
					.getModel()
					.removeChangeListener(TableScrollBinder.scrollListenerOf(this.owner));
		}

		if (p != null) {
			p.getVerticalScrollBar()
				.getModel()
					.addChangeListener(TableScrollBinder.scrollListenerOf(this.owner));
		}

		TableScrollBinder.setScrollPane(this.owner, p);
	}
}
