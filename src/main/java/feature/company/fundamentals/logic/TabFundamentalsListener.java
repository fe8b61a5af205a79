package feature.company.fundamentals.logic;

/**
 * A new contract on the tab's manager may bring the tab's info popup.
 */
class TabFundamentalsListener implements FundamentalsListener {
	final FundamentalsTab tab;

	TabFundamentalsListener(FundamentalsTab tab) {
		this.tab = tab;
	}

	public void onUpdate(FundamentalsEvent2 event) {
		// Only events of type 1 reach the tab; all other types are ignored.
		if (event.getType() == 1) {
			FundamentalsTab.accessOnEcChanged(tab);
		}
	}
}
