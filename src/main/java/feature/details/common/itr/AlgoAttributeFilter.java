/*
 * Item filter that accepts only ColumnDetails whose attribute is an AlgoAttribute. That
 * attribute's content label must equal the expected one's under StringUtils.sameText.
 */
package feature.details.common.itr;

import feature.details.common.ColumnDetails;
import feature.details.common.ItemDescriptor;

import norrivio.Attribute;
import norrivio.algo.AlgoAttribute;

import jutils.StringUtils;

public class AlgoAttributeFilter implements ItemFilter {

	private final AlgoAttribute expected;

	public AlgoAttributeFilter(AlgoAttribute algoAttribute) {
		this.expected = algoAttribute;
	}

	public boolean matches(ItemDescriptor itemDescriptor) {
		Attribute attribute;
		// Any other descriptor type or attribute class is rejected before the labels are compared.
		return itemDescriptor instanceof ColumnDetails
				&& (attribute = ((ColumnDetails) itemDescriptor)
						.getAttribute()) instanceof AlgoAttribute
				&& StringUtils.sameText(
						((AlgoAttribute) attribute).getContentLabel(),
						expected.getContentLabel());
	}
}
