package feature.company.fundamentals.types;

import feature.company.fundamentals.SectionType;

import trader.common.tag.ActionTag;

/** The RESEARCH_PK research type. It keeps no data of its own. */
class ResearchPkStatus extends UnknownStatus {
	ResearchPkStatus(ActionTag tag, String nettoTitle, String shortName, SectionType section) {
		// All behaviour is inherited: nothing is stored, and getValue always returns null.
		super(tag, nettoTitle, shortName, section);
	}
}
