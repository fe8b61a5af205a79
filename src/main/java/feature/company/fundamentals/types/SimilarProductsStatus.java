package feature.company.fundamentals.types;

import feature.company.fundamentals.SectionType;

import trader.common.tag.ActionTag;

/** The similar products type, whose sections run scans. It keeps no data of its own. */
class SimilarProductsStatus extends UnknownStatus {
	SimilarProductsStatus(ActionTag tag, String nettoTitle, String shortName, SectionType section) {
		// All behaviour is inherited: nothing is stored, and getValue always returns null.
		super(tag, nettoTitle, shortName, section);
	}
}
