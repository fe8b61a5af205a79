/*
 * Item filter that accepts only ColumnDetails descriptors whose attribute is an AttributeHolder.
 * Every other descriptor is rejected.
 */
package feature.details.common.itr;

import feature.details.common.ColumnDetails;
import feature.details.common.ItemDescriptor;

import norrivio.AttributeHolder;

class HolderFilter implements ItemFilter {

	@Override
	public boolean matches(ItemDescriptor itemDescriptor) {
		return itemDescriptor instanceof ColumnDetails
				&& ((ColumnDetails) itemDescriptor)
						.getAttribute() instanceof AttributeHolder;
	}

}
