package feature.spread.strategy;

/**
 * Visits a spread strategy; each strategy hands itself to visit through accept.
 */
public interface OrderListener {
	/**
	 * Each strategy passes itself, so this one method serves every kind.
	 */
	void visit( SpreadStrategy strategy);
}
