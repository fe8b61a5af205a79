package feature.company.fundamentals.logic;

import feature.description.Description;

import jclient.Contract2;

/**
 * Takes the description of the shown contract once it has arrived and tells the views.
 */
class DescriptionHandler implements feature.description.DescriptionListener {
	final CompanyFundamentalsManager manager;

	DescriptionHandler(CompanyFundamentalsManager manager) {
		this.manager = manager;
	}

	public void onDescription(Contract2 contract, Description description) {
		// Replies for another contract, such as one shown earlier, are dropped.
		if (!manager.isSameContract(contract)) return;
		// Loaded before notifying, so the views read the new description.
		manager.loadDescription();
		manager.notifyListeners(2);
	}
}
