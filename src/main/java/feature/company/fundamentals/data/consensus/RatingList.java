package feature.company.fundamentals.data.consensus;

import java.util.ArrayList;

/**
 * The rows of the recommendations table.
 */
public class RatingList extends ArrayList<RatingRow> {
	/**
	 * Fixed so serialized rating lists stay compatible while the class is unchanged.
	 */
	private static final long serialVersionUID = 1L;
}
