/*
 * Hands the inherited DataModel to an item, but only when a model is set and the item is active.
 */
package feature.details.common.itr;

import feature.details.common.ItemDescriptor;

public class FormattedValueColumn extends BulkQuery {

	public void applyToItem(ItemDescriptor itemDescriptor) {
		if (null != getModel() && itemDescriptor.isActive()) {
			itemDescriptor.setModel(getModel());
		}
	}
}
