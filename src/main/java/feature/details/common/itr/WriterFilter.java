/*
 * Item filter that accepts only ColumnDetails descriptors whose attribute is an AttributeWriter.
 */
package feature.details.common.itr;

import feature.details.common.ColumnDetails;
import feature.details.common.ItemDescriptor;

import norrivio.Attribute;
import norrivio.AttributeWriter;

class WriterFilter implements ItemFilter {

	@Override
	public boolean matches(ItemDescriptor itemDescriptor) {
		if (itemDescriptor instanceof ColumnDetails) {
			Attribute attribute = ((ColumnDetails) itemDescriptor).getAttribute();
			return attribute instanceof AttributeWriter;
		}
		// Descriptors that are not ColumnDetails never match, and neither does null, since
		// instanceof is false for both.
		return false;
	}

}
