package feature.company.fundamentals.data.consensus;

import org.w3c.dom.Element;

/**
 * A row of the recommendations: its groups (such as the count of buy ratings, or the mean rating)
 * with their values over time. A row without a name of its own is named by its first group.
 */
public class RatingRow {
	private final String name;
	private final RatingGroupList groups = new RatingGroupList();

	public RatingRow(Element row) {
		this.name = RatingGroup.nameOf(row);
		// Every element ConsensusData.children returns becomes a group, in that order; the row's
		// own name is read before them.
		for (Element e : ConsensusData.children(row)) {
			groups.add(new RatingGroup(e));
		}
	}

	/** @return the row's own name, or null */
	public String getName() {
		return name;
	}

	public RatingGroupList getGroups() {
		return groups;
	}
}
