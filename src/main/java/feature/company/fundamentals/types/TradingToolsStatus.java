package feature.company.fundamentals.types;

import feature.company.fundamentals.SectionType;

import trader.common.tag.ActionTag;

/** The trading tools type. It keeps no data of its own. */
class TradingToolsStatus extends UnknownStatus {
	TradingToolsStatus(ActionTag tag, String nettoTitle, String shortName, SectionType section) {
		// All behaviour is inherited: nothing is stored, and getValue always returns null.
		super(tag, nettoTitle, shortName, section);
	}
}
