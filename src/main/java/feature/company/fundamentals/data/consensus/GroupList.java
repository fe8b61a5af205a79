package feature.company.fundamentals.data.consensus;

import java.util.ArrayList;

/**
 * The actual values of a consensus report, one group per measure.
 */
public class GroupList extends ArrayList<Group> {
	/**
	 * Fixed so serialized group lists stay compatible while the class is unchanged.
	 */
	private static final long serialVersionUID = 1L;
}
