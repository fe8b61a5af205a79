package com.ib.chart.embedded;

import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.Set;

import trader.common.chart.ChartTask;

/**
 * Keeps the tasks of the embedded charts of one host; a ChartTaskRunner runs them together.
 */
class ChartWindowManager {

	/**
	 * A linked set holds each task once and iterates in the order they were added.
	 */
	private final Set<ChartTask> tasks = new LinkedHashSet<>();

	/** The tasks the manager runs, as a live collection. */
	static Collection<ChartTask> getTasks(ChartWindowManager owner) {
		// The set itself, not a copy: changes made through it change the manager's tasks.
		return owner.tasks;
	}
}
