package com.ib.chart.charting;

import jclient.ChangeListener2;
import jclient.DataUpdate;
import jclient.Instrument2;

/**
 * Recalculates the PnL on an update once PnL is enabled for the
 * instrument, then unsubscribes from the instrument.
 */
class ChartDataListener implements ChangeListener2 {
	final PnLController controller;

	ChartDataListener(PnLController controller) {
		this.controller = controller;
	}

	public void onDataUpdate(DataUpdate update) {
		Instrument2 s = PnLController.getInstrument(controller);
		if (!ChartContext2.FLAG) {
			// Updates that arrive before PnL is enabled are ignored and the subscription stays.
			// After one recalculation the listener unsubscribes, so each subscription computes
			// once.
			if (!s.getSettings().isPnLEnabled()) {
				return;
			}
			PnLController.recalculate(controller);
			PnLController.runPending(controller);
			s = PnLController.getInstrument(controller);
		}
		s.unsubscribe( PnLController.getCallback(controller) );
	}
}
