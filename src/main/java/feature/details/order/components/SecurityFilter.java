/*
 * Item filter that matches an item when any of its source's feature keys is not enabled in the
 * context's feature manager. On a match it also sets the owning panel's visible flag.
 */
package feature.details.order.components;

import feature.details.common.ItemDescriptor;
import feature.details.common.filter.ItemFilter;

import feature.selector.FeatureKey;
import feature.selector.FeatureManager;

class SecurityFilter implements ItemFilter {

	private final FeatureManager selector;
	final OrderModeFilterPanel owner;

	SecurityFilter(OrderModeFilterPanel orderModeFilterPanel) {
		this.owner = orderModeFilterPanel;
		this.selector = this.owner.getContext().getFeatureManager();
	}

	@Override
	public boolean matches(ItemDescriptor itemDescriptor) {
		FeatureKey[] itemKeys = itemDescriptor.getSource().getFeatureKeys();
		// Items without a key array never match, and an empty array also yields false.
		if (null == itemKeys) {
			return false;
		}
		for (int ii = 0; ii < itemKeys.length; ii++) {
			if (!this.selector.isEnabledFor(itemKeys[ii])) {
				// The flag is set as a side effect on the first disabled key, just before
				// returning, so later keys are not checked.
				OrderModeFilterPanel.setVisibleFlag(this.owner, true);
				return true;
			}
		}
		return false;
	}
}
