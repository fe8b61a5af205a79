/*
 * Window filter that accepts only a TradeWindow whose tab is a CalendarPanel, whose navigation
 * context is the same type as the given defaults, and whose window group is the identical
 * instance.
 */
package feature.calendars;

import jclient.TradeRecord;

import belvalio.WindowGroup;

import trader.common.AlertFilterBase;
import trader.tab.TabItem;
import trader.tab.TradeWindow;

class CalendarWindowMatcher implements AlertFilterBase {
	final CalendarFactory factory;
	final CalendarDefaults defaults;
	final WindowGroup group;

	CalendarWindowMatcher(CalendarFactory factory, CalendarDefaults defaults, WindowGroup group) {
		this.factory = factory;
		this.defaults = defaults;
		this.group = group;
	}

	public boolean matches(TradeRecord tr) {
		if (!(tr instanceof TradeWindow)) return false;
		TradeWindow tw = (TradeWindow) tr;
		TabItem ti = tw.getTabItem();
		if (!(ti instanceof CalendarPanel)) return false;
		NavContext nc = ((CalendarPanel) ti).getContext().getModel().getNavContext();
		if (!defaults.isSameType(nc)) return false;
		// Reference comparison: an equal but distinct WindowGroup object does not match.
		return (group == tw.getWindowGroup());
	}
}
