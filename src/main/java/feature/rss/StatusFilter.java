package feature.rss;

import trader.tab.TabItem;
import trader.tab.TabKey;

class StatusFilter implements TabKey {
	
	StatusFilter() {
	}

	/**
	 * Accepts only items whose hasStatus() is true.
	 */
	public boolean matches(TabItem item) {
		return item.hasStatus();
	}
}
