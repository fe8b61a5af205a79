package feature.company.fundamentals.ui;

import feature.selector.FeatureKey;
import feature.selector.menu.ConfirmListener;

import jclient.AppContext;

/**
 * Turns on the features a fundamentals section needs once the user agreed to it.
 */
class SelectionApplier implements ConfirmListener {
	final DoubleClickHandler owner;
	private final FeatureKey[] features;

	SelectionApplier(DoubleClickHandler owner, FeatureKey[] features) {
		this.owner = owner;
		this.features = features;
	}

	/**
	 * All the features are turned on in one call, only after the user agreed.
	 */
	@Override
	public void onOK() {
		AppContext.getInstance().getServices().activate(features, true);
	}

	/**
	 * Declining turns nothing on.
	 */
	@Override
	public void onCancel() {
	}
}
