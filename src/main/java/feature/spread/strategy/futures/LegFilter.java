package feature.spread.strategy.futures;

/**
 * Chooses legs of a strategy by their label.
 */
public interface LegFilter {

	/**
	 * True keeps the leg with that label.
	 */
	boolean accept(String label);
}
