package feature.company.fundamentals;

import feature.company.fundamentals.types.DataStatus;

import trader.common.tag.ActionTag;

/**
 * A similar products section the program adds of its own, named by its tag and shown on its
 * first appearance.
 */
class Section extends FundamentalSection {
	Section(ActionTag tag) {
		// Has no numeric id of its own (-1) and starts enabled. Its key is the similar products
		// key plus the tag text.
		super(-1, tag.getText(), DataStatus.SIMILAR_PRODUCTS, true);
	}
}
