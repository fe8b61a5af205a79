/*
 * Item filter that selects ColumnDetails whose attribute has exactly the runtime class of the
 * attribute given at construction.
 */
package feature.details.common.itr;

import feature.details.common.ColumnDetails;
import feature.details.common.ItemDescriptor;

import norrivio.Attribute;
import norrivio.AttributeWriter;

import jutils.StringUtils;

public class WriterValueFilter implements ItemFilter {

	private final Attribute expected;

	public WriterValueFilter(Attribute attribute) {
		this.expected = attribute;
	}

	/**
	 * The classes must be equal, so casting the item's attribute to AttributeWriter holds whenever
	 * the expected attribute is a writer. For a non-writer, the class check alone decides.
	 */
	public boolean matches(ItemDescriptor itemDescriptor) {
		Attribute attribute;
		// attributes of the same class match; writers must also carry the same value
		return itemDescriptor instanceof ColumnDetails
				&& (attribute = ((ColumnDetails) itemDescriptor).getAttribute())
						.getClass() == this.expected.getClass()
				&& (!(this.expected instanceof AttributeWriter)
						|| StringUtils.sameText(
								((AttributeWriter) this.expected).getValue(),
								((AttributeWriter) attribute).getValue()));
	}
}
