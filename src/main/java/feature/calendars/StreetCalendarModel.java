/*
 * Holds the navigation context for one calendar view and the content handle loaded for it, keeping
 * the content listener attached only while subscribed. applyNavContext drops the current content
 * and announces the change. A later loadContent call with a non-matching filter then requests
 * content from the facade, and the response arrives through setContent, which keeps it only if it
 * still matches the current context. Minimizing unsubscribes, and restoring resubscribes by
 * force-reapplying the context. Events reach listeners through invokeLater.
 */
package feature.calendars;

import feature.calendars.content.CalendarContentData;
import feature.calendars.content.CalendarContentHandle;
import feature.calendars.content.CalendarKey;
import feature.calendars.content.CalendarPeriod;
import feature.calendars.content.ContentListener;
import feature.rss.newswire.NewsConstants;
import feature.rss.newswire.NewsSelection;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

import javax.swing.SwingUtilities;

import jclient.AppContext;

import veldaren.wintab.WintabDestroyable;
import veldaren.wintab.WintabFeedProvider;
import veldaren.wintab.WintabListener;
import veldaren.wintab.WintabListenerSource;
import veldaren.wintab.WintabMinimizeAware;
import veldaren.wintab.WintabModel;
import veldaren.wintab.WintabModelListener;

import jutils.StringUtils;

import trader.common.SwingUiUtils;
import trader.tab.TradeWindow;

import obtator.trader.common.ConditionComponent;

public class StreetCalendarModel implements WintabModel, WintabMinimizeAware, WintabDestroyable, WintabListenerSource,
		WintabFeedProvider, ConditionComponent {

	/**
	 * Copy-on-write so a listener can add or remove listeners during dispatch without breaking the
	 * iteration.
	 */
	private final Set listeners = new CopyOnWriteArraySet();
	private NavContext navContext;
	private CalendarContentHandle content;
	private CalendarContentData contentData;
	private final ContentListener contentListener = new ContentListenerImpl(this, null);
	private final CalendarContext host;
	/**
	 * Formatted date of the last requested period; refresh compares against it to skip a date that
	 * has already been requested.
	 */
	private String formattedDate;
	private boolean subscribed;
	private WintabListener eventListener = new StreetCalendarEventListener(this);

	public NavContext getNavContext() {
		return navContext;
	}

	public boolean hasContent() {
		return content != null;
	}

	/** The content shown, or an empty one of the navigation context while none is loaded. */
	public CalendarContentHandle getSelection() {
		if (content != null) return content;
		// With no content loaded, a new empty handle keyed by the current navigation context is
		// built on each call.
		return new CalendarContentHandle(new CalendarKey(navContext.getType(), navContext.getPeriod(), navContext.getRegion()));
	}

	public WintabListener getWintabListener() {
		return eventListener;
	}

	private NewsConstants getNewswire() {
		return AppContext.getInstance().getSession().getNewswire();
	}

	private NewsSelection getRseFeed() {
		return getNewswire().getFeed("RSE");
	}

	public StreetCalendarModel(CalendarContext host) {
		this.host = host;
		StreetCalendarContent streetContent = host.getStreetContent();
		// The initial navigation context is copied from the host's stored street content.
		navContext = new NavContext(streetContent.getType(), streetContent.getPeriod(), streetContent.getRegion());
	}

	public void destroy() {
		listeners.clear();
		if (content == null) return;
		content.removeListener(contentListener);
	}

	public boolean isSubscribed() {
		return subscribed;
	}

	/**
	 * Deferred through invokeLater, so subscribing or unsubscribing happens after this call
	 * returns.
	 */
	public void setActive(boolean active) {
		StringUtils.invokeLater(new RefreshTask(this, active));
	}

	private void unsubscribe() {
		if (!subscribed) return;
		subscribed = false;
		// The flag is cleared before the null check, so a later restore resubscribes even when no
		// content was loaded.
		if (content == null) return;
		content.removeListener(contentListener);
		fireEvent(StreetCalendarModelEvent.Type.UNSUBSCRIBED);
	}

	private void subscribe() {
		if (subscribed) return;
		subscribed = true;
		if (navContext == null) return;
		// A forced reapply drops any held content, so the next loadContent requests it again with
		// the listener attached.
		applyNavContext(navContext, true);
	}

	public void onMinimized() {
		unsubscribe();
	}

	public void onRestored() {
		subscribe();
	}

	public void refreshToday(String date) {
		refresh(date, StreetCalendarFacade.Period.TODAY);
	}

	public void refresh(String date, StreetCalendarFacade.Period period) {
		CalendarPeriod aPeriod = null;
		if (period == StreetCalendarFacade.Period.TODAY) {
			aPeriod = CalendarPeriod.findByDate(date);
			if (aPeriod == null) aPeriod = CalendarPeriod.TODAY;
		} else if (period == StreetCalendarFacade.Period.PREVIOUS_BUSINESS_DAY) {
			aPeriod = CalendarPeriod.findPreviousBusinessDayByDate(date);
			if (aPeriod == null) aPeriod = CalendarPeriod.YESTERDAY;
		} else {
			StringUtils.logWarning("Unexpected period:" + period);
		}
		// Only the unexpected-period branch leaves aPeriod null, and it ends here without any
		// change.
		if (aPeriod == null) return;
		// Skips when the resolved period formats to the date already requested; for example, two
		// refreshes on the same trading day request content once.
		if (StringUtils.isEqual(formattedDate, aPeriod.getFormattedDate())) return;
		// create nav context
		NavContext navContext = new NavContext(this.navContext.getType(), aPeriod, this.navContext.getRegion());
		applyNavContext(navContext, true);
	}

	public void fireEvent(StreetCalendarModelEvent.Type type) {
		fireEventWithText(type, null);
	}

	public void fireEventWithText(StreetCalendarModelEvent.Type type, String text) {
		StringUtils.invokeLater(new EventFireTask(this, type, text));
	}

	/**
	 * Delivers a model event to all registered listeners.
	 */
	private void dispatchEvent(StreetCalendarModelEvent.Type type, String text) {
		// Off the event thread this only logs a warning; dispatch still proceeds.
		if (!SwingUtilities.isEventDispatchThread() && StringUtils.isAwtCheckEnabled()) {
			StringUtils.logWarning("Street calendar model non-awt usage");
		}
		EventNotification notification = new EventNotification(this, type, text);
		for (Iterator it = listeners.iterator(); it.hasNext();) {
			WintabModelListener listener = (WintabModelListener) it.next();
			listener.onModelEvent(notification);
		}
		// Tooltips are hidden after every event so none stays showing stale calendar data.
		SwingUiUtils.hideTooltips();
	}

	public Set getFeeds() {
		Set result = new HashSet();
		result.add(getRseFeed());
		return result;
	}

	public CalendarContentHandle loadContent(NavContext filter) {
		// On a mismatch the old content is dropped and a request is made only while subscribed.
		// Null is returned until the response arrives, and each such call in the meantime issues
		// another request.
		if (!matchesContent(filter, content)) {
			if (content != null) {
				content.removeListener(contentListener);
				content = null;
			}
			if (!subscribed) return null;
			requestContent(filter);
			return null;
		}
		return content;
	}

	public CalendarContentData loadContentData(NavContext filter) {
		// Returns null unless the currently held content matches the filter.
		if (!matchesContent(filter, content)) {
			return null;
		}
		return contentData;
	}

	public void applyNavContext(NavContext navContext, boolean force) {
		// A non-forced call with an equal context does nothing, not even fire an event.
		if (!force && StringUtils.isEqual(navContext, this.navContext)) return;
		this.navContext = navContext;
		if (content != null) {
			content.removeListener(contentListener);
			content = null;
		}
		// notify about navigation context
		fireEvent(StreetCalendarModelEvent.Type.NAV_CONTEXT_CHANGED);
		TradeWindow tradeWindow = host.getTradeWindow();
		// Without a window, only the event fires; there is no tab refresh or status reset.
		if (tradeWindow == null) return;
		tradeWindow.refreshTab();
		tradeWindow.setStatus("");
	}

	private void requestContent(NavContext navContext) {
		// The date is recorded before the request goes out, so refresh sees it even while the
		// response is pending.
		formattedDate = navContext.getPeriod().getFormattedDate();
		AppContext.getInstance().getFeatures().getStreetCalendarFacade().requestContent(navContext, new ContentResponseHandler(this));
	}

	private void setContent(CalendarContentHandle content) {
		// A response for a context that has changed since the request is logged and discarded.
		if (!matchesContent(navContext, content)) {
			StringUtils.logError("Street Events Calendar content do not match nav context");
			return;
		}
		this.content = content;
		// Content received while unsubscribed is kept without a listener; subscribe later
		// force-reapplies the context, which drops it and requests it again.
		if (!subscribed) return;
		this.content.addListener(contentListener);
	}

	private boolean matchesContent(NavContext filter, CalendarContentHandle c) {
		if (c == null) return false;
		CalendarKey ck = c.getKey();
		return filter.matches(ck.getType(), ck.getPeriod(), ck.getRegion());
	}

	public void addListener(WintabModelListener listener) {
		listeners.add(listener);
	}

	public void removeListener(WintabModelListener listener) {
		listeners.remove(listener);
	}

	/**
	 * Package-level bridges that let helper classes in this package call the model's private
	 * members.
	 */
	static NewsConstants accessNewswire(StreetCalendarModel model) {
		return model.getNewswire();
	}

	static NewsSelection accessRseFeed(StreetCalendarModel model) {
		return model.getRseFeed();
	}

	static void accessSubscribe(StreetCalendarModel model) {
		model.subscribe();
	}

	static void accessUnsubscribe(StreetCalendarModel model) {
		model.unsubscribe();
	}

	static void accessSetContent(StreetCalendarModel model, CalendarContentHandle content) {
		model.setContent(content);
	}

	static void accessDispatchEvent(StreetCalendarModel model, StreetCalendarModelEvent.Type type, String text) {
		model.dispatchEvent(type, text);
	}

}
