package feature.company.fundamentals.logic;

import java.util.Observable;
import java.util.Observer;

/**
 * Applies changed settings of the tab's window to the tab.
 */
class ConfigObserver implements Observer {
	final FundamentalsTab tab;

	ConfigObserver(FundamentalsTab tab) {
		this.tab = tab;
	}

	public void update(Observable source, Object arg) {
		// The observable and its argument are ignored; any notification reapplies the settings.
		FundamentalsTab.accessOnActiveConfigurationDataChanged(tab);
	}
}
