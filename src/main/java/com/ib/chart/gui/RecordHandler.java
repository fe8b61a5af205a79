package com.ib.chart.gui;

import jclient.DataRecord;
import jclient.record.RecordListener;

import torlerel.TickTag;

/**
 * Listens to the records service and lets the panel check whether its contract has an update.
 */
class RecordHandler implements RecordListener {
	final AbstractChartPanel panel;

	RecordHandler(AbstractChartPanel panel) {
		this.panel = panel;
	}

	@Override
	public boolean accepts(TickTag tag) {
		// Every tick tag is accepted; checkPendingUpdate decides whether the panel has anything to
		// load.
		return true;
	}

	@Override
	public void onUpdate(DataRecord record) {
		if (panel.isDestroyed())
			return;
		AbstractChartPanel.checkPendingUpdate(panel);
	}
}
