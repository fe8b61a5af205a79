/*
 * Handles OK from a feature's confirmation menu. The feature is applied and its cache refreshed,
 * every feature linked to its key name is disabled, the manager is marked as changed, and only the
 * row at index is refreshed. Cancel does nothing.
 */
package feature.configure.data_holders;

import feature.selector.Feature;
import feature.selector.menu.ConfirmListener;

class FeatureOkHandler implements ConfirmListener {
	final Feature feature;

	final ContractSelectionCallback panel;

	final int index;

	final FeatureSettingsPanel owner;

	FeatureOkHandler(FeatureSettingsPanel owner, Feature feature, ContractSelectionCallback panel, int index) {
		this.owner = owner;
		this.feature = feature;
		this.panel = panel;
		this.index = index;
	}

	@Override
	public void onOK() {
		feature.applyState(true, false);
		feature.refreshCache();
		for (Object otherConid : owner.getFeatureManager().getLinkedFeatures(feature
				.getKeyName())) {
			owner.getFeatureManager().disable(otherConid);
		}
		owner.getFeatureManager().setChanged(true);
		panel.refresh();

		owner.refreshRows(this, index, index);
	}

	@Override
	public void onCancel() {

	}

}
