package feature.company.fundamentals.types;

import feature.company.fundamentals.FundamentalsData;
import feature.company.fundamentals.SectionType;

import trader.common.tag.ActionTag;

/** The analysts' consensus estimates (ESTIMATES_DM). */
class EstimatesDmStatus extends UnknownStatus {
	EstimatesDmStatus(ActionTag tag, String nettoTitle, String shortName, SectionType section) {
		super(tag, nettoTitle, shortName, section);
	}

	public void setValue(FundamentalsData x, String value) {
		// ESTIMATES_CM writes this same field, so on one data object the later write replaces the
		// earlier.
		x.setConsensusXml(value);
	}

	/** @return the parsed data, or the XML while it is not parsed */
	public Object getValue(FundamentalsData data) {
		// Parsed data takes precedence; null only when neither parsed consensus data nor XML is
		// set.
		return data.getConsensusData() != null ? data.getConsensusData() : data.getConsensusXml();
	}

	public boolean hasData() {
		return true;
	}

	public boolean isEstimate() {
		return true;
	}
}
