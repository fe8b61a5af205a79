package feature.company.fundamentals.data.consensus;

import mivalia.Util;

import org.w3c.dom.Element;

/**
 * The estimates of one measure (such as EPS or revenue) by fiscal period. The type is the unit:
 * M for an amount in the reporting currency, P for a percentage.
 */
public class PeriodEntry {
	private final String name;
	private final String type;
	private final ValueList values;

	public PeriodEntry(Element estimate) {
		// The XML "type" attribute becomes the name and "unit" becomes the type, so field and
		// attribute names differ.
		this.name = Util.getAttribute(estimate, "type");
		this.type = Util.getAttribute(estimate, "unit");
		this.values = ConsensusData.values(estimate);
	}

	public String getName() {
		return name;
	}

	public String getType() {
		return type;
	}

	public ValueList getValues() {
		return values;
	}
}
