package com.ib.nia.omed.view;

/**
 * Reapplies the tree panel's current hierarchy on the event dispatch thread.
 */
class RefreshRunnable implements Runnable {

	private final HierarchyTreePanel panel;

	RefreshRunnable(HierarchyTreePanel panel) {
		this.panel = panel;
	}

	/**
	 * Uses whatever hierarchy the panel holds when this runs, not when the runnable was made.
	 */
	public void run() {
		panel.refresh();
	}
}
