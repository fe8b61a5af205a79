package feature.company.fundamentals.data.consensus;

/**
 * The statistics (high, low, mean, ...) of one estimate, in report order.
 */
public class MeasureList extends ConsensusResult {
	/**
	 * Fixed so serialized measure lists stay compatible while the class is unchanged.
	 */
	private static final long serialVersionUID = 1L;
}
