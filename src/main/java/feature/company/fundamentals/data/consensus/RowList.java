package feature.company.fundamentals.data.consensus;

import java.util.ArrayList;

/**
 * The estimates of a consensus report that belong to no fiscal period.
 */
public class RowList extends ArrayList<Row> {
	/**
	 * Fixed so serialized row lists stay compatible while the class is unchanged.
	 */
	private static final long serialVersionUID = 1L;
}
