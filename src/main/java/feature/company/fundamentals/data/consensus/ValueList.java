package feature.company.fundamentals.data.consensus;

import java.util.ArrayList;

/**
 * Fiscal periods of one estimated measure, in report order.
 */
public class ValueList extends ArrayList<ValueItem> {
	/**
	 * Fixed so serialized value lists stay compatible while the class is unchanged.
	 */
	private static final long serialVersionUID = 1L;
}
