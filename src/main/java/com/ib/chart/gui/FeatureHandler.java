package com.ib.chart.gui;

import feature.selector.EventListener2;
import feature.selector.FeatureEvent;

/**
 * Follows the news-and-research feature: subscribes or drops the panel's news feed as it changes.
 */
class FeatureHandler implements EventListener2 {
	final AbstractChartPanel panel;

	FeatureHandler(AbstractChartPanel panel) {
		this.panel = panel;
	}

	@Override
	public void onFeatureEvent(FeatureEvent event) {
		// Any feature event rechecks the panel; which feature changed is not looked at here.
		AbstractChartPanel.onFeaturesChanged(panel);
	}
}
