/*
 * Gives the primary contract of a ChartContracts by resolving the settings' primary graph the same
 * way as the other graphs. It returns null, not Contract2.NONE, when the settings are empty or
 * there is no primary graph. A primary graph that cannot be resolved gives NONE.
 */
package com.ib.chart;

import jclient.Contract2;

import belvalio.chart.TwsChartSettings;
import belvalio.chart.TwsGraphSettings;

import trader.common.ContractProvider;

class PrimaryContractProvider implements ContractProvider {
	@Override
	public Contract2 primaryContract() {
		Contract2 myc = null;
		TwsChartSettings tcs = ChartContracts.getSettings(owner);
		if (tcs.isEmpty()) {
			return myc;
		} 
		TwsGraphSettings primarySettings = tcs.getPrimaryGraph();
		if (primarySettings == null) {
			return myc;
		} 
		myc = ChartContracts.contractOf(primarySettings);
		return myc;
	}

	final ChartContracts owner;

	PrimaryContractProvider(ChartContracts v) {
		owner = v;
	}
}
