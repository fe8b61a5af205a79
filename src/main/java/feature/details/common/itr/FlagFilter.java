/*
 * Item filter that accepts only descriptors reporting both active and valid.
 */
package feature.details.common.itr;

import feature.details.common.ItemDescriptor;

class FlagFilter implements ItemFilter {

	@Override
	public boolean matches(ItemDescriptor itemDescriptor) {
		return itemDescriptor.isActive() && itemDescriptor.isValid();
	}

}
