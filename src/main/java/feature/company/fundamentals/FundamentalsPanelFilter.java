/*
 * Tab-manager key that matches a Fundamentals tab whose context's instrument set contains the
 * given instrument; tabs of any other type never match.
 */
package feature.company.fundamentals;

import feature.company.fundamentals.logic.FundamentalsTab;

import jclient.Instrument2;

import trader.tab.TabItem;
import trader.tab.TabKey;

class FundamentalsPanelFilter implements TabKey {
	final Instrument2 account;
	final FundamentalsLauncher owner;

	 FundamentalsPanelFilter(FundamentalsLauncher launcher,Instrument2 instrument) {
		this.owner = launcher;
		this.account = instrument;
	}

	@Override
	public boolean matches(TabItem tabItem) {
		boolean result = tabItem instanceof FundamentalsTab;
		if (result) {
			// Matching relies on the set's contains, so a tab holding several instruments matches
			// any one of them.
			result = ((FundamentalsTab) tabItem).getContext().getInstrumentSet().contains(account);
		}
		return result;
	}
}
