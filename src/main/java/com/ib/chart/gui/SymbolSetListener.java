/*
 * Forwards RSS callbacks to its chart panel through notifyListeners. Feed items are gathered into
 * a set, and news sets are copied before being passed on. Plain feed events are ignored.
 */
package com.ib.chart.gui;

import feature.rss.FeedEvent;
import feature.rss.FeedItemList;
import feature.rss.NewsSet;
import feature.rss.RssListener;

import java.util.HashSet;
import java.util.Set;

class SymbolSetListener implements RssListener {
	final AbstractChartPanel panel;

	SymbolSetListener(AbstractChartPanel panel) {
		this.panel = panel;
	}

	@Override
	public void onFeedEvent(FeedEvent event) {}

	@Override
	public void onFeedItems(FeedItemList feedItems) {
		boolean controlFlag = AbstractChartPanel.controlFlag;
		Set symbols = new HashSet();
		int count = feedItems.size();
		for (int i = 0, n = count; i < n; ++i) {
			symbols.add(feedItems.get(i));
			// With the static flag set, the loop stops after one item and the panel is not
			// notified.
			if (controlFlag)
				return;
		}
		panel.notifyListeners(symbols);
	}

	@Override
	public void onNewsSet(NewsSet items) {
		Set copy = items.copy();
		panel.notifyListeners(copy);
	}
}
