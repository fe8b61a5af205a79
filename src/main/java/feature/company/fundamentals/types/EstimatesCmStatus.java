package feature.company.fundamentals.types;

import feature.company.fundamentals.SectionType;

import trader.common.tag.ActionTag;

/** The analysts' consensus estimates (ESTIMATES_CM), kept and read as ESTIMATES_DM's are. */
class EstimatesCmStatus extends EstimatesDmStatus {
	EstimatesCmStatus(ActionTag tag, String nettoTitle, String shortName, SectionType section) {
		// Storage and reading are inherited, so both types write the same consensus XML field.
		super(tag, nettoTitle, shortName, section);
	}
}
