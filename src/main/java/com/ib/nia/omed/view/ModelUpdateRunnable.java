package com.ib.nia.omed.view;

import com.ib.nia.omed.model.hierarchy.Hierarchy;

/**
 * Applies a new hierarchy to the tree panel on the event dispatch thread.
 */
class ModelUpdateRunnable implements Runnable {

	private final HierarchyTreePanel panel;
	private final Hierarchy model;

	ModelUpdateRunnable(HierarchyTreePanel panel, Hierarchy model) {
		this.panel = panel;
		this.model = model;
	}

	/**
	 * The panel and hierarchy are held so the update can run later, on the event thread.
	 */
	public void run() {
		HierarchyTreePanel.refreshModelOf(panel, model);
	}
}
