/*
 * Axis recalculation run as a task: unless the owner's state is stopped, it maps the request code
 * to a calculation type, computes a pixel for the request's value against the range's upper bound,
 * applies both and signals notifyDone.
 */
package com.ib.chart.charting;

import com.ib.chart.charting.axis.BaseSuppressMgr;

/**
 * Recomputes the axis position for the request and applies it to the owner.
 */
class CalculationTask implements Runnable {
	final Level1Type request;
	final AxisController owner;

	CalculationTask(AxisController owner, Level1Type request) {
		this.owner = owner;
		this.request = request;
	}

	public void run() {		
		if ( ChartContext2.FLAG  || !AxisController.getState(this.owner).isStopped() ) {
			final BaseSuppressMgr.CalculationType mode = AxisController.getContext(this.owner).getSuppressMgr().toCalculationType( request.getCode() );
			// The cast truncates the upper bound, e.g. 99.7 gives a max of 99.
			final long max = (long) AxisController.getRange( this.owner).getUpperBound();
			final double y = request.getSettings().getValue();		
			final long pixel = AxisController.getContext(this.owner).getSuppressMgr().calculate(mode, y, max, true);
			this.owner.applyResult( pixel, max);
			AxisController.notifyDone(this.owner);
		}
	}
}
