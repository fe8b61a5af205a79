package feature.company.fundamentals.data.consensus;

import org.w3c.dom.Element;

/**
 * The analysts' recommendations of a consensus report, one row per part of the recommendations.
 */
public class RatingSummary {
	private final RatingList ratings = new RatingList();

	public RatingSummary(Element recommendations) {
		// Each element ConsensusData.children returns becomes one row, keeping that order.
		for (Element e : ConsensusData.children(recommendations)) {
			ratings.add(new RatingRow(e));
		}
	}

	public RatingList getRatings() {
		return ratings;
	}
}
