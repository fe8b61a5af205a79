package com.ib.chart.gui;

import java.util.Set;

/**
 * Puts the news items that arrived for the panel's contract on its chart, on the event thread.
 */
class NotifyTargetsTask implements Runnable {
	final AbstractChartPanel panel;
	final Set targets;

	NotifyTargetsTask(AbstractChartPanel panel, Set targets) {
		this.panel = panel;
		this.targets = targets;
	}

	@Override
	public void run() {
		if (panel.isDestroyed())
			return;
		// Every item goes onto the event layer first; one repaint then shows them all.
		for (Object target : targets)
			panel.getChart().getEventLayer().add(target);
		panel.repaintChart();
	}
}
