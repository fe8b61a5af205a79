package feature.company.fundamentals.types;

import feature.company.fundamentals.SectionType;

import trader.common.tag.ActionTag;

/** The INFO_TOOLS_VK information tools type. It keeps no data of its own. */
class InfoToolsVkStatus extends UnknownStatus {
	InfoToolsVkStatus(ActionTag tag, String nettoTitle, String shortName, SectionType section) {
		// All behaviour is inherited: nothing is stored, and getValue always returns null.
		super(tag, nettoTitle, shortName, section);
	}
}
