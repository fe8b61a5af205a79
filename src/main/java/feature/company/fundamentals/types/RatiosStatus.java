package feature.company.fundamentals.types;

import feature.company.fundamentals.FundamentalsData;
import feature.company.fundamentals.SectionType;

import trader.common.tag.ActionTag;

/** The ratios report; the pages of this type are built from the ratios. */
class RatiosStatus extends UnknownStatus {
	RatiosStatus(ActionTag tag, String nettoTitle, String shortName, SectionType section) {
		super(tag, nettoTitle, shortName, section);
	}

	public void setValue(FundamentalsData x, String value) {
		// The XML is kept as received; getValue prefers the parsed ratios once they are set.
		x.setRatiosXml(value);
	}

	/** @return the parsed data, or the XML while it is not parsed */
	public Object getValue(FundamentalsData data) {
		// Null only when neither the parsed ratios nor their XML is set.
		return data.getRatiosData() != null ? data.getRatiosData() : data.getRatiosXml();
	}

	public boolean hasData() {
		return true;
	}

	public boolean usesRatios() {
		return true;
	}
}
