package feature.company.fundamentals.data.consensus;

import java.util.ArrayList;

/**
 * The values of one statistic, one per date the estimate was taken at (current, weeks or months ago).
 */
public class EstimateList extends ArrayList<EstimateValue> {
	/**
	 * Fixed so serialized lists keep matching while this class is unchanged.
	 */
	private static final long serialVersionUID = 1L;
}
