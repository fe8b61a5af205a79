package feature.company.fundamentals.logic;

/**
 * Tells the views that the last price of the shown contract arrived.
 */
class LastPriceHandler implements jclient.PriceListener {
	final CompanyFundamentalsManager manager;

	LastPriceHandler(CompanyFundamentalsManager manager) {
		this.manager = manager;
	}

	public void onPrice(double price) {
		// The price value itself is dropped; listeners learn only that a price arrived.
		manager.notifyListeners(50);
	}
}
