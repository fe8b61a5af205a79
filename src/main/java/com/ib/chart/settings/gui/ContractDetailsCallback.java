package com.ib.chart.settings.gui;

import javax.swing.SwingUtilities;

import jclient.Contract2;

import trader.common.data.ContractDetailsListener;

/**
 * The details of the dialog's contract arrived: the dialog shows them, on the event thread.
 */
class ContractDetailsCallback implements ContractDetailsListener {
	final ChartSettingsPanel panel;

	ContractDetailsCallback(ChartSettingsPanel panel) {
		this.panel = panel;
	}

	/**
	 * The details passed in are not used; only the panel's pending action is queued on the event
	 * thread.
	 */
	public void detailsReceived(Contract2 contractDetails) {
		SwingUtilities.invokeLater(ChartSettingsPanel.getPendingAction(panel));
	}

	public void detailsRejected(String reason) {
	}
}
