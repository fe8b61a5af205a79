package com.ib.chart.charting.axis;

/**
 * Runs shortly after a price axis switched contracts: the axis works out its range again with the
 * quotes of the new contract.
 */
class ContractSwitchTask implements Runnable {
	final QuoteAxis axis;

	ContractSwitchTask(QuoteAxis axis) {
		this.axis = axis;
	}

	@Override
	public void run() {
		// Only the axis is held, so the range follows whatever contract the axis has when this
		// runs.
		axis.configure();
	}
}
