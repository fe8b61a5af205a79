/*
 * A news table that shows the items of one FeedSource, starting with the shared formatter feed,
 * and hears that feed's events through its own NewswireListener. setFeed and setFilter swap the
 * feed, wrapping it in a filtered feed from the default feed manager when a text filter is set,
 * and move the listener across. Clicks reach handleRow, which opens articles or asks the page
 * context for more. Items can be queued for a delayed refresh, and a periodic resolver task drains
 * pendingRows.
 */
package feature.rss.newswire;

import feature.rss.FilteredFeed;

import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import feature.rss.FeedEvent;
import feature.rss.FeedManager;
import feature.rss.FeedSource;
import feature.rss.NewsArticleFormatter;
import feature.rss.NewsItem;
import feature.rss.NewsRow;
import feature.rss.research.ResearchFeed;

import jclient.AppContext;
import jclient.Contract2;

import jfix.SecurityType;

import belvalio.NewsSettings;
import belvalio.NewswirePageContent;

import jtable.basic.ColumnList;
import jtable.basic.TableFlags;

import jutils.ContractDetails;
import jutils.StringUtils;
import jutils.thread.PeriodicTask;

import obtator.jutils.thread.DelayedTask;

public class NewswireTable extends BaseNewswireTable {

    /**
     * refreshThrottled fires at most one full data-change event per this many milliseconds.
     */
    private static final int THROTTLE_MS = 250;
    /**
     * Items whose date lags server time by more than a minute count as stale and are never
     * scheduled for refresh.
     */
    private static final int RECHECK_INTERVAL_MS = 60_000;

    private FeedSource feed = NewsArticleFormatter.SHARED_HANDLER;
    /**
     * Stopped in destroy; its runnable empties pendingRows under that list's lock.
     */
    private final PeriodicTask resolver =
            new PeriodicTask("TickerResolver", 500, new PendingRunnable(this));
    /**
     * PendingRunnable copies and clears this list while synchronized on the list itself, so
     * anything adding to it must lock the same object.
     */
    final List pendingRows = new ArrayList();
    private final Set syncedSet = Collections.synchronizedSet(new HashSet(5));
    private final Set unsyncedSet = new HashSet(5);
    /**
     * scheduledItems answers isScheduled; queuedItems keeps scheduleRefresh from queuing the same
     * item twice.
     */
    private final Set scheduledItems = Collections.synchronizedSet(new HashSet());
    private final Set queuedItems = Collections.synchronizedSet(new HashSet());
    /**
     * Starts at construction time, so a throttled refresh within 250 ms of construction is
     * dropped.
     */
    private long lastRefreshMillis = System.currentTimeMillis();
    /**
     * Built during field initialization through the overridable createListener, so a subclass
     * override runs before that subclass's constructor body.
     */
    private final NewswireListener feedListener = createListener();

    private final NewsContractsSupplier.Mode mode;
    private final NewsPageContext handler;
    private String filter;
    private boolean refreshPending;

    /** The research reports shown: a plain news table shows them all. */
    public feature.rss.research.ResearchReportFilter getSelection() {
        return feature.rss.research.ResearchReportFilter.ALL;
    }

    public FeedSource getFeed() {
        return this.feed;
    }

    public boolean isMulti() {
        return this.mode == NewsContractsSupplier.Mode.MULTI;
    }

    protected NewsPageContext getHandler() {
        return this.handler;
    }

    public String getFilter() {
        return this.filter;
    }

    private static FeedManager getDefaultFeedManager() {
        return AppContext.getInstance().getNewsModule().getFeedManager();
    }

    public NewswireTable(NewswirePageContent content, NewsPageContext handler, String filter) {
        // A null page content selects single-contract mode.
        this(createDefaultModel(), content != null ? content.getContractsMode() : NewsContractsSupplier.Mode.SINGLE,
                handler, filter);
    }

    public NewswireTable(
            ColumnList model, NewsContractsSupplier.Mode mode, NewsPageContext artHandler, String filter) {
        super(model);

        this.mode = mode;
        handler = artHandler;
        this.filter = filter;
    }

    protected NewswireListener createListener() {
        return new NewswireListener(this);
    }

    public boolean hasFeedItems() {
        // False when there is no feed, for the shared default feed, and for a feed with null or
        // empty contracts.
        if (this.feed != null) {
            if (NewsArticleFormatter.SHARED_HANDLER == this.feed) {
                return false;
            }
            if (this.feed.getContracts() == null) {
                return false;
            }
            return !this.feed.getContracts().isEmpty();
        }
        return false;
    }

    @Override
    public void destroy() {
        super.destroy();

        this.resolver.stop();
        // Unhooks the listener from the current feed so it no longer calls into the destroyed
        // table.
        this.feed.removeListener(this.feedListener);
    }

    @Override
    public void handleMouse(int row, int col, MouseEvent ev) {
        handleRow((NewsRow) getRowObject(row, -1), ev.getSource());
    }

    private void refreshThrottled() {
        long now = System.currentTimeMillis();

        // With the last refresh at 1,000 ms, a call at 1,200 ms is dropped, while one at 1,251 ms
        // fires and moves the mark. Dropped calls are not replayed.
        if (now - this.lastRefreshMillis > THROTTLE_MS) {
            this.lastRefreshMillis = now;
            fireTableDataChanged();
        }
    }

    private static ColumnList createDefaultModel() {
		ColumnList model = new ColumnList();

		model.add(new ContentColumn());

		return model;
	}

    public FeedSource setFeed(FeedSource feed) {
        // A filter narrows the feed unless it is a research feed, which filters itself
        if (StringUtils.isNotEmpty(this.filter) && !ResearchFeed.isResearchFeed(feed)) {
            feed = getDefaultFeedManager().filteredFeed(feed, this.filter);
        }

        // Only a different feed is swapped: the listener moves to the new feed, onFeedChanged
        // runs, and a FEED_CHANGED event goes through the listener.
        if (this.feed != feed) {
            this.feed.removeListener(this.feedListener);
            this.feed = feed;
            this.feed.addListener(this.feedListener);

            onFeedChanged(this.feed);
            this.feedListener.onFeedEvent(FeedEvent.FEED_CHANGED);
        }

        // Returns the feed actually installed, which can be the filtered wrapper rather than the
        // argument.
        return this.feed;
    }

    @Override
    public void handleRow(NewsRow row, Object source) {
        super.handleRow(row, source);
        // Real articles go to the formatter, and a load-more row asks the page context for more.
        // Null and placeholder rows get only the base handling.
        if (row != null && !row.isPlaceholder() && !row.isLoadMore()) {
            NewsArticleFormatter.handleArticle((NewsItem) row, source);
            return;
        }
        if (row != null && row.isLoadMore()) {
            this.handler.loadMore();
        }
    }

    /**
     * A research feed takes the filter itself; otherwise a non-empty filter replaces the filter of
     * the current feed, and clearing it leaves that feed in place.
     */
    public void setFilter(final String filter) {
        this.filter = filter;

        FeedSource feed = getFeed();
        ResearchFeed rf = ResearchFeed.from(feed);

        if (rf != null) {
            // The research feed is given the filter even when it is empty, so clearing works
            // there.
            rf.setFilter(filter);
        } else if (StringUtils.isNotEmpty(this.filter)) {
            // the new filter replaces the old one; setFeed applies it to the unfiltered feed
            while (feed instanceof FilteredFeed) {
                feed = ((FilteredFeed) feed).getParent();
            }
            setFeed(feed);
        }
    }

    private void applyFeed(Collection contracts, Set items) {
        // Single-contract tables never push contract sets to the feed; only the other modes do.
        if (this.mode == NewsContractsSupplier.Mode.SINGLE) {
            return;
        }
        this.feed.applyContracts(contracts, items);
    }

    @Override
    public String getTooltipText(TableFlags tableSetup, int row, int col, MouseEvent event) {
        // The tooltip comes from the column under the pointer, given that row's object.
        return getColumns().getColumnAt(col).getTooltipAt(this, getRowObject(row, col), event);
    }

    protected void scheduleRefresh(NewsItem item) {
        // Placeholder and load-more rows, stale items and items already queued are skipped.
        if (item.isPlaceholder()
                || item.isLoadMore()
                || isStale(item)
                || this.queuedItems.contains(item)) {
            return;
        }
        // With a filter set, only refresh when a refresh was requested
        if (!StringUtils.isEmpty(this.filter) && !this.refreshPending) {
            return;
        }
        NewsSettings settings = AppContext.getInstance().getSettings().getNewsSettings();

        // Scheduling needs auto refresh on and a positive delay. A delay of 30 seconds schedules
        // TradeWindow after 30,000 ms.
        if (settings.isAutoRefresh()
                && StringUtils.isPositive(settings.getRefreshDelaySeconds())) {
            this.scheduledItems.add(item);
            this.queuedItems.add(item);

            DelayedTask.schedule(settings.getRefreshDelaySeconds() * 1000
                    , new TradeWindow(this, item));
        }
    }

    private boolean isStale(NewsItem item) {
        // With server time 200,000 ms and an item dated 130,000 ms, the gap of 70,000 ms exceeds
        // 60,000, so the item is stale.
        return ContractDetails.getServerTime() - item.getDate().getTime() > RECHECK_INTERVAL_MS;
    }

    /** The rows of the table, newest first. */
    public java.util.List getArticles() {
        return getRows();
    }

    /** A separate row model; plain newswire tables keep their rows themselves and have none. */
    public jtable.basic.BasicTableModel getRowModel() {
        return null;
    }

    public boolean isScheduled(NewsItem item) {
        return this.scheduledItems.contains(item);
    }

    /** Installs the feed and gives the one the table now shows; same as setFeed. */
    public FeedSource attach(FeedSource feed) {
        return setFeed(feed);
    }

    /** Same as shouldShow. */
    public boolean showsDetail(NewswirePageContent tab) {
        return shouldShow(tab);
    }

    public boolean shouldShow(NewswirePageContent tab) {
        // Any filter shows the table. Without one, an empty contract list defers to the tab's
        // show-when-empty flag, or shows when there is no tab. Any contract with an unsupported
        // security type hides the table.
        boolean show = true;

        if (StringUtils.isEmpty(this.filter)) {
            Collection fc = getFeed().getContracts();

            if (fc.isEmpty() && tab != null) {
                return tab.isShowWhenEmpty();
            }

            for (Object c : fc) {
                if (((Contract2) c).getSecurityType() == SecurityType.UNSUPPORTED) {
                    show = false;
                    break;
                }
            }
        }

        return show;
    }
}
