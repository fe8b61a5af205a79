package feature.company.fundamentals.types;

import feature.company.fundamentals.FundamentalsData;
import feature.company.fundamentals.SectionType;

import trader.common.tag.ActionTag;

/** The financial summary report, kept as its XML. */
class FinSummaryStatus extends UnknownStatus {
	FinSummaryStatus(ActionTag tag, String nettoTitle, String shortName, SectionType section) {
		super(tag, nettoTitle, shortName, section);
	}

	public void setValue(FundamentalsData x, String value) {
		// Kept in the aux XML field, which nothing here parses: getValue hands back the raw
		// string.
		x.setAuxXml(value);
	}

	/** @return the XML */
	public Object getValue(FundamentalsData data) {
		return data.getAuxXml();
	}

	public boolean hasData() {
		return true;
	}
}
