package feature.company.fundamentals.types;

import feature.company.fundamentals.FundamentalsData;
import feature.company.fundamentals.SectionType;

import trader.common.tag.ActionTag;

/** The company snapshot report. */
class SnapshotStatus extends UnknownStatus {
	SnapshotStatus(ActionTag tag, String nettoTitle, String shortName, SectionType section) {
		super(tag, nettoTitle, shortName, section);
	}

	public void setValue(FundamentalsData x, String value) {
		// The XML is kept as received; getValue prefers the parsed snapshot once it is set.
		x.setSnapshotXml(value);
	}

	/** @return the parsed data, or the XML while it is not parsed */
	public Object getValue(FundamentalsData data) {
		// Null only when neither the parsed snapshot nor its XML is set.
		return data.getSnapshotData() != null ? data.getSnapshotData() : data.getSnapshotXml();
	}

	public boolean hasData() {
		return true;
	}
}
