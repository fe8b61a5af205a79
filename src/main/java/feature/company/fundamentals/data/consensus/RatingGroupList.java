package feature.company.fundamentals.data.consensus;

import java.util.ArrayList;

/**
 * The groups of one recommendations row, in report order.
 */
public class RatingGroupList extends ArrayList<RatingGroup> {
	/**
	 * Fixed so serialized rating group lists stay compatible while unchanged.
	 */
	private static final long serialVersionUID = 1L;
}
