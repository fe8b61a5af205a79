package feature.rss;

// Stand-in for the news ad service: no ad server can be had, so no ads are fetched or shown.

/**
 * Controls the ads shown beside the news: refreshed on selector events, reloaded and cleared by
 * its tasks. Without an ad service there is never an ad to show.
 */
class AdController {

	/** Asks the ad service for the current ad; there is none, so nothing is shown. */
	void refresh() {
	}

	/**
	 * A reload is just a refresh.
	 */
	static void reload(AdController controller) {
		controller.refresh();
	}

	/**
	 * Nothing to clear, as refresh never shows an ad.
	 */
	static void clear(AdController controller) {
	}
}
