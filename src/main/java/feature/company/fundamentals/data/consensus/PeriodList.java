package feature.company.fundamentals.data.consensus;

import java.util.ArrayList;

/**
 * The estimates of a consensus report by fiscal period, one entry per estimated measure.
 */
public class PeriodList extends ArrayList<PeriodEntry> {
	/**
	 * Fixed so serialized period lists stay compatible while the class is unchanged.
	 */
	private static final long serialVersionUID = 1L;
}
