/*
 * A menu action that removes a named chart layout from the settings and rebuilds the owner's menu.
 * For stored layouts it also deletes the layout by key from StoredLayouts. The action's title
 * depends on whether the layout is stored.
 */
package com.ib.chart;

import java.awt.event.ActionEvent;

import obtator.jutils.StoredLayouts;

final class RemoveChartAction extends TaggedAction {
	private final boolean stored;

	@Override
	public void performAction(ActionEvent event) {
		settings().chartLayouts().remove(key);
		ChartActions.getMenu(owner).rebuild();
		if (stored) {
			StoredLayouts.delete(key);
		}
	}

	private final String key;
	RemoveChartAction(ChartActions owner,
			String ky, boolean storedLayout) {
		super(storedLayout ? ChartActions.storedLayoutTitle() : ChartActions.layoutTitle());
		this.owner = owner;
		key = ky;
		stored = storedLayout;
	}

	final ChartActions owner;
}
