/*
 * Selector event listener that refreshes the parent AdController on every FeatureEvent, whatever
 * the event holds.
 */
package feature.rss;

import feature.selector.EventListener2;
import feature.selector.FeatureEvent;

class AdSelectorListener implements EventListener2 {
	final AdController parent;

	AdSelectorListener(final AdController parent) {
		this.parent = parent;
	}

	@Override
	public void onEvent(final FeatureEvent event) {
		parent.refresh();
	}
}
