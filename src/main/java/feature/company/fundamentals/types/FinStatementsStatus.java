package feature.company.fundamentals.types;

import feature.company.fundamentals.FundamentalsData;
import feature.company.fundamentals.SectionType;

import trader.common.tag.ActionTag;

/** The financial statements report, whose figures are annual. */
class FinStatementsStatus extends UnknownStatus {
	FinStatementsStatus(ActionTag tag, String nettoTitle, String shortName, SectionType section) {
		super(tag, nettoTitle, shortName, section);
	}

	public void setValue(FundamentalsData x, String value) {
		// The XML is kept as received; getValue prefers the parsed report once it is set.
		x.setReportXml(value);
	}

	/** @return the parsed data, or the XML while it is not parsed */
	public Object getValue(FundamentalsData data) {
		// Null only when neither the parsed report nor its XML is set.
		return data.getReportData() != null ? data.getReportData() : data.getReportXml();
	}

	public boolean hasData() {
		return true;
	}

	public boolean isAnnual() {
		return true;
	}
}
