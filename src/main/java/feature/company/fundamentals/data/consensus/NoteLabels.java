package feature.company.fundamentals.data.consensus;

import java.util.ArrayList;

/**
 * The labels of a consensus report, in report order.
 */
public class NoteLabels extends ArrayList<NoteLabel> {
	/**
	 * Fixed so serialized label lists stay compatible while the class is unchanged.
	 */
	private static final long serialVersionUID = 1L;
}
