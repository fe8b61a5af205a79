package feature.spread.options;

/**
 * Takes the filter runs a spread's filter combinations give, one per combination.
 */
public interface ComboSink {
	/**
	 * Called once for each combination, so a filter with n combinations gives n runners.
	 */
	void submit(ComboFilterRunner runner);
}
