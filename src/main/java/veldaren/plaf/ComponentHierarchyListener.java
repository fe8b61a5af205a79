/*
 * Passes a component to SmartLineBorder.updateHierarchy only when the hierarchy event reports that
 * its showing state changed.
 */
package veldaren.plaf;

import java.awt.event.HierarchyEvent;
import java.awt.event.HierarchyListener;

class ComponentHierarchyListener implements HierarchyListener {

	public void hierarchyChanged(HierarchyEvent e) {
		if ((e.getChangeFlags() & HierarchyEvent.SHOWING_CHANGED) != 0) {
			SmartLineBorder.updateHierarchy(e.getComponent());
		}
	}
}
