package feature.rss;

/**
 * Told when the subscribed contracts change: the aggregated feeds are refreshed.
 */
public class ContractChangeListener {

	private final NewsManager manager;

	ContractChangeListener(NewsManager manager) {
		this.manager = manager;
	}

	/**
	 * Adding and removing a contract both refresh every aggregated feed.
	 */
	public void onContractAdded() {
		manager.refreshFeeds();
	}

	public void onContractRemoved() {
		manager.refreshFeeds();
	}
}
