package feature.company.fundamentals.types;

import feature.company.fundamentals.FundamentalsData;
import feature.company.fundamentals.SectionType;

import trader.common.tag.ActionTag;

/** The company calendar report: its events. */
class CalendarStatus extends UnknownStatus {
	CalendarStatus(ActionTag tag, String nettoTitle, String shortName, SectionType section) {
		super(tag, nettoTitle, shortName, section);
	}

	public void setValue(FundamentalsData x, String value) {
		// The XML is stored as received; getValue returns it until parsed events data is set.
		x.setEventsXml(value);
	}

	/** @return the parsed data, or the XML while it is not parsed */
	public Object getValue(FundamentalsData data) {
		// Parsed data takes precedence; the result is null only when neither parsed events nor XML
		// is set.
		return data.getEventsData() != null ? data.getEventsData() : data.getEventsXml();
	}

	public boolean hasData() {
		return true;
	}
}
