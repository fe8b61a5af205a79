package jclient.page;

import trader.configuration.ConfigurationListener;

/**
 * Redraws the stock loan page's rows when the configuration of the portfolios changed.
 */
class BaseInputPanel implements ConfigurationListener {
	private final StockLoanTablePage page;

	BaseInputPanel(StockLoanTablePage page) {
		this.page = page;
	}

	@Override
	public void onConfigurationChanged() {
		// Every row is redrawn; the listener is not told which portfolios changed.
		page.fireTableDataChanged();
	}
}
