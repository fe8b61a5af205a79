package feature.company.fundamentals.logic;

import feature.selector.FeatureSelectorListener;

/**
 * Tells the manager that the selected features changed.
 */
class FeatureSelectionHandler implements FeatureSelectorListener {
	final CompanyFundamentalsManager manager;

	FeatureSelectionHandler(CompanyFundamentalsManager manager) {
		this.manager = manager;
	}

	public void onFeaturesChanged() {
		// Only the fact of a change is passed on; which features changed is not.
		CompanyFundamentalsManager.notifyFeaturesChanged(manager);
	}
}
