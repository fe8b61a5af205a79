package feature.spread.options;

import jalrorio.SearchContext;

/**
 * The spread a filter run works for: the search whose combos it launches, and the report made
 * when a run ends with nothing to launch.
 */
public interface SpreadOwner {
	SearchContext getCombo();

	/**
	 * Called when a run ends with no combo to launch.
	 */
	void reportMisuse();
}
