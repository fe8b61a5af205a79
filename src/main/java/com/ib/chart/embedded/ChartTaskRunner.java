/*
 * Runs each task of the owning manager once and stops early as soon as EmbeddedChart.closing is
 * true after a task.
 */
package com.ib.chart.embedded;

import java.util.HashSet;
import java.util.Iterator;

import trader.common.chart.ChartTask;

class ChartTaskRunner implements Runnable {

	final ChartWindowManager owner;
	
	
	ChartTaskRunner(ChartWindowManager owner) {
		super();
		this.owner = owner;
	}


	@Override
	public void run() {

		// run all tasks
		Iterator<ChartTask> iter = new HashSet<>(ChartWindowManager.getTasks(owner)).iterator();
		while (iter.hasNext()) {
			ChartTask task = iter.next();
			task.execute();
			if (EmbeddedChart.closing) {
				return;
			}
		}
	
	}


	
	
}
