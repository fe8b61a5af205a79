package feature.spread.futures;

import feature.spread.options.FilterState;
import feature.spread.options.OptionFilters;

/**
 * The filters of a futures spread: the stored filters, with the front and back contract filters of
 * its strategy, and whether the last search found more combos than may be shown.
 */
class FutureFilters extends OptionFilters {

	private final FilterState state;
	/**
	 * False until setTooLarge. Only a call with false clears it again.
	 */
	private boolean tooLarge;

	FutureFilters(FilterState state) {
		this.state = state;
	}

	FilterState getState() {
		return state;
	}

	/** Ready once the filters have a strategy and the search is not too large to show. */
	boolean isReady() {
		// A null state counts as not ready too.
		return state != null && state.getStrategy() != null && !tooLarge;
	}

	void setTooLarge(boolean tooLarge) {
		this.tooLarge = tooLarge;
	}

	boolean isTooLarge() {
		return tooLarge;
	}
}
