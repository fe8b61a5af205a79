package feature.company.fundamentals.data.consensus;

import mivalia.Util;

import org.w3c.dom.Element;

/**
 * One group of a recommendations row, such as the count of buy ratings or the mean rating, with
 * its values over time.
 */
public class RatingGroup {
	private final String name;
	private final EstimateList estimates;

	public RatingGroup(Element group) {
		this.name = nameOf(group);
		this.estimates = ConsensusData.estimates(group);
	}

	/** The description of the element, else its type, else null. */
	static String nameOf(Element e) {
		// A "desc" attribute wins over "type"; RatingRow names its rows by this same rule.
		String desc = Util.getAttribute(e, "desc");
		return desc != null ? desc : Util.getAttribute(e, "type");
	}

	public String getName() {
		return name;
	}

	public EstimateList getEstimates() {
		return estimates;
	}
}
