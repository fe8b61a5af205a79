package feature.company.fundamentals.data.consensus;

import mivalia.Util;

import org.w3c.dom.Element;

/**
 * The actual values of one measure by fiscal period.
 */
public class Group {
	private final String name;
	private final ValueList values;

	public Group(Element actual) {
		// The group's name comes from the element's "type" attribute, its periods from
		// ConsensusData.values.
		this.name = Util.getAttribute(actual, "type");
		this.values = ConsensusData.values(actual);
	}

	public String getName() {
		return name;
	}

	public ValueList getValues() {
		return values;
	}
}
