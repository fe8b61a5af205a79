/*
 * Works out which contracts a chart shows from its chart settings and answers questions about
 * them. Each graph's contract comes from resolveContract: the graph's own contract if it has one,
 * otherwise a registry lookup for volatility graphs, otherwise Contract2.NONE. getContracts and
 * containsId both walk the settings' graph keys. The primary provider reads the same settings
 * through getSettings and resolves only the primary graph. Nothing is cached, so every call
 * reflects the settings as they are at that moment.
 */
package com.ib.chart;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import jclient.AppContext;
import jclient.Contract2;

import belvalio.chart.GraphKey;
import belvalio.chart.TwsChartSettings;
import belvalio.chart.TwsGraphSettings;

import jutils.TextHelper;
import jutils.VolatilityKind;

import trader.common.ContractProvider;
import trader.common.IdSet;

public class ChartContracts implements IdSet {
	private final TwsChartSettings settings;
	private final ContractProvider primaryProvider = new PrimaryContractProvider(this);

	public ContractProvider getPrimaryProvider() {
		return primaryProvider;
	}

	public ChartContracts(TwsChartSettings cs) {
		settings = cs;
	}

	/**
	 * Answer whether given @c is the primary contract of the chart
	 * @return true if given contract matches mapped primary contract 
	 */
	public boolean isPrimary(Contract2 c) {
		// Compares by reference, so a separate but equal contract instance is not treated as
		// primary. When there is no primary contract, only a null argument matches.
		return primaryProvider.primaryContract() == c;
	}

	/**
	 * Answer whether given @{c} is on this chart
	 */
	public boolean isActive(Contract2 c) {
		return getContracts().contains(c);
	}

	@Override
	public boolean containsId(int reqId) {
		if (settings.isEmpty()) {
			return false;
		}
		for (Iterator iter = settings.graphKeys(); iter.hasNext();) {
			TwsGraphSettings tgs = settings.getGraph((GraphKey) iter.next());
			// Graph ids are strings, so the request id is turned into its decimal text first; for
			// example, request 42 matches a graph whose id is "42".
			if (TextHelper.isEqual(tgs.getId(), String.valueOf(reqId))) {
				return true;
			}
		}
		return false;
	}

	public Set getContracts() {
		Set ret = new HashSet();
		if (settings.isEmpty()) {
			return ret;
		}
		for (Iterator iter = settings.graphKeys(); iter.hasNext();) {
			Contract2 ctrProv = resolveContract(settings.getGraph((GraphKey) iter.next()));
			// Graphs that resolve to NONE are left out, and graphs sharing a contract give one
			// entry because the result is a set.
			if (!Contract2.isNone(ctrProv)) {
				ret.add(ctrProv);
			}
		}
		return ret;
	}

	private static Contract2 resolveContract(TwsGraphSettings tgs) {
		if (tgs.hasContract()) {
			return tgs.getContract();
		} else if (tgs.isVolatility()) {
			// The volatility kind is derived from the graph's id and combined with the graph's
			// underlying for the registry lookup.
			return AppContext.instance().contractRegistry().lookup(VolatilityKind.fromId(tgs.getId()), tgs.getUnderlying());
		} 
		return Contract2.NONE;
	}

	static Contract2 contractOf(TwsGraphSettings sett) {
		return resolveContract(sett);
	}

	static TwsChartSettings getSettings(ChartContracts data) {
		return data.settings;
	}
}
