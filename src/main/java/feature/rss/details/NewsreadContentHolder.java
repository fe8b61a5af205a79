/*
 * Holds one news article's metadata and passes load progress to registered ContentListener
 * objects. fromFeedItem builds a holder from a feed row and picks its content-manager code and
 * flags. Loads start through startLoad or scheduleLoad, and the static bridge methods at the end
 * hand results back in: a Reuters body, PDF bytes, a file name or an error. Listeners are always
 * read from a copy of the callbacks list taken under the instance lock; loaded content goes out
 * later via StringUtils.runLater, while start and end events run on the calling thread. The
 * loading flag stops page loads from overlapping, and failures retry after a BackoffTimer delay on
 * a private single-thread scheduler. dispose, guarded by the state lock, ends loading, drops
 * listeners, stops the scheduler and tells the manager.
 */
package feature.rss.details;

import feature.mt.Message;
import feature.mt.client.FontCache;
import feature.mt.client.HtmlText;
import feature.mt.client.rss.RssHandle;
import feature.mt.shared.reuters.ReutersItem;
import feature.mt.shared.reuters.ReutersPagedItem;

import feature.rss.NewsArticleFormatter;
import feature.rss.NewsFlags;
import feature.rss.NewsItem;
import feature.rss.NewsItem2;
import feature.rss.NewsRow;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import jclient.AppContext;

import jfix.ArConidExchangePair;
import jfix.ConidExchangePair;

import belvalio.ExtendedConfiguration;

import jutils.BackoffTimer;
import jutils.StringUtils;
import jutils.thread.StateLock;

import mivalia.DontObfuscate;

import trader.common.tag.ActionTags;

import obtator.trader.common.ControllerHook;

/**
 * News content operations.
 *
 */
public class NewsreadContentHolder extends ExtendedConfiguration
        implements DontObfuscate, ContentHolderApi, NewsFlags {
    /**
     * Single shared Message, returned by both getPaidNewsKey and getDefaultKey.
     */
    private static final Message defaultKey = new Message(ActionTags.DEFAULT_CONTENT.getText());
    private static final long serialVersionUID = 1L;
    /**
     * Sentinel matched by isDefaultInstance; scheduleLoad ignores it and dispose returns early for
     * it.
     */
    public static final NewsreadContentHolder EMPTY = new NewsreadContentHolder();
    /**
     * Step count for the BackoffTimer that supplies the delay of each scheduleLoad call.
     */
    private static final int BACKOFF_STEPS = 10;
    private String m_title = "";
    private String m_link;
    private String m_eventId;
    private String m_description;
    /**
     * Chooses which NewsreadContentMgr receives pushContent and contentDestroyed; fromFeedItem
     * sets it to the PAID_NEWS or RSS code.
     */
    private String m_mgrCode;
    private boolean m_hot;
    private boolean m_allert;
    private boolean m_research;
    private boolean m_temprorary;
    /**
     * Page ids filled from a ReutersPagedItem response and read by the page navigation methods.
     */
    private String m_nextEventId;
    private String m_prevEventId;
    /**
     * Milliseconds since the epoch; 0 when unset, so getPublishDate then returns the epoch date.
     */
    private long m_publishDateTime;
    /**
     * Set to true once loadInternal delivers real content.
     */
    private transient boolean done = false;
    /**
     * Created on the first addListener and reset to null by clearListeners; every access holds the
     * instance lock.
     */
    private transient Collection callbacks;
    /**
     * Created lazily in scheduleLoad under the instance lock, so concurrent callers share one
     * timer.
     */
    private transient BackoffTimer backoff;
    /**
     * Taken by dispose; while it is held, scheduleLoad does nothing.
     */
    private transient StateLock stateLock = new StateLock(false);
    /**
     * True from notifyLoading until notifyLoadEnd and guarded by the instance lock; startLoad and
     * loadNextPage return while it is set.
     */
    private transient boolean loading = false;
    private final transient RssHandle listener = new HolderRssHandle(this);
    /**
     * A single thread runs the delayed loads one after another; dispose shuts it down.
     */
    private final transient ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor();
    private String m_source;
    /**
     * Cleared by fromFeedItem for rows that are not NewsItem; applyTopics then skips the topic
     * fetch.
     */
    private boolean m_canHaveRelatedTopics = true;
    public static boolean skipChecks;

    public boolean isDone() {
        return done;
    }

    public String getTitle() {
        return m_title;
    }

    @Override
    public String getLink() {
        return m_link;
    }

    public String getEventId() {
        return m_eventId;
    }

    @Override
    public String getSource() {
        return m_source;
    }

    public String getNextEventId() {
        return m_nextEventId;
    }

    @Override
    public String getDescription() {
        return m_description;
    }

    public boolean isHot() {
        return m_hot;
    }

    @Override
    public boolean isResearch() {
        return m_research;
    }

    @Override
    public RssHandle getListener() {
        return listener;
    }

    public boolean isStateLocked() {
        return stateLock.isHeld();
    }

    public boolean isAlert() {
        return m_allert;
    }

    @Override
    public boolean isTemporary() {
        return m_temprorary;
    }

    public Date getPublishDate() {
        return new Date(m_publishDateTime);
    }

    public void setAlert(boolean allert) {
        m_allert = allert;
    }

    public void setHot(boolean hot) {
        m_hot = hot;
    }

    public void setResearch(boolean research) {
        m_research = research;
    }

    public void setTemporary(boolean tempr) {
        m_temprorary = tempr;
    }

    public void setTitle(String title) {
        m_title = title;
    }

    public void setPublishDateTime(long publishDate) {
        m_publishDateTime = publishDate;
    }

    private static AppContext context() {
        return AppContext.getInstance();
    }

    /**
     * A delayed kick load operation
     *
     * @param force when false, listeners are told about the delay first
     */
    public void scheduleLoad(boolean force) {
        // Returns for the EMPTY sentinel and once dispose holds the state lock, so a disposed
        // holder schedules nothing.
        if (NewsreadContentHolder.isDefaultInstance(this) ||
                !skipChecks && stateLock.isHeld()) {
            return;
        }
        synchronized (this) {
            if (!skipChecks) {
                if (backoff == null) {
                    backoff = new BackoffTimer(BACKOFF_STEPS);
                }
            }
        }
        // Each call advances the timer, so repeated retries follow its sequence of delays.
        int delay = backoff.nextDelay();
        if (!skipChecks) {
            // For an unforced retry, the delay text is logged and also sent to listeners as
            // content with no load state.
            if (!force) {
                String message = formatDelay(delay);
                StringUtils.log(message + " for news ID: " + m_eventId);
                notifyLoaded(new Message(message), null);
            }
            // An executor that dispose has shut down rejects new tasks; the exception is
            // swallowed, so the retry is dropped.
            try {
                scheduler.schedule(new ScheduledLoad(this, force),
                        delay, TimeUnit.MILLISECONDS);
            } catch (Exception e) {
            }
        }
    }

    private void pushContent() {
        // Hands this holder to the manager chosen by m_mgrCode.
        NewsreadContentMgr.getContentMgr(m_mgrCode).updateContent(this);
    }

    /**
     * With skipChecks clear, there are three outcomes. An unread NewsItem becomes paid news with
     * its flags, source and publish time copied. A read NewsItem becomes RSS with its description.
     * Any other row becomes paid news with related topics turned off.
     */
    public static NewsreadContentHolder fromFeedItem(NewsRow item,
                                                     String link) {
        NewsreadContentHolder holder = new NewsreadContentHolder();
        String title = "", id = "";
        title = titleOf(item);
        if (!skipChecks) {
            if (context().settings().isShowIds()) {
                id = " -- ID: " + item.getEventId();
            }
        }
        // Title "Rates rise" with id display on and event id "A1" gives "Rates rise -- ID: A1".
        holder.m_title = title + id;
        holder.m_link = link;
        if (!skipChecks) {
            if (item instanceof NewsItem) {
                NewsItem xitem = (NewsItem) item;
                if (!skipChecks) {
                    if (NewsArticleFormatter.isUnread(xitem)) {
                        holder.m_eventId = xitem.getEventId();
                        holder.m_mgrCode = NewsreadContentMgr.PAID_NEWS.code();
                        boolean hot = false;
                        if(!skipChecks){
                            hot = xitem instanceof NewsFlags ? ((NewsFlags) xitem).isHot() : false;

                        }
                        if(!skipChecks){
                            hot = hot ? true : false;
                        }
                        holder.m_hot = hot;
                        boolean alert = false;
                        if(!skipChecks){
                            alert = xitem instanceof NewsFlags ? ((NewsFlags) xitem).isAlert() : false;
                        }
                        if(!skipChecks){
                            alert = alert ? true : false;
                        }
                        holder.m_allert = alert;
                        boolean research = false;
                        if(!skipChecks){
                            research = xitem instanceof NewsFlags ? ((NewsFlags) xitem)
                                    .isResearch() : false;
                        }
                        if(!skipChecks){
                            research = research ? true : false;
                        }
                        holder.m_research = research;
                        holder.m_source = xitem.getNewswire().getName();
                        boolean temporary = false;
                        if(!skipChecks){
                            temporary = xitem instanceof NewsFlags ? ((NewsFlags) xitem)
                                    .isTemporary() : false;
                        }
                        if(!skipChecks){
                            temporary = temporary ? true : false;
                        }
                        holder.m_temprorary = temporary;
                        if(!skipChecks){
                            // A row that does not implement NewsFlags keeps publish time 0.
                            holder.m_publishDateTime = xitem instanceof NewsFlags ? ((NewsFlags) xitem)
                                    .getPublishDate().getTime() : 0;
                        }
                        if(skipChecks){
                            holder.m_publishDateTime = ((NewsFlags) xitem)
                                    .getPublishDate().getTime();
                        }
                        if(skipChecks){
                            holder.m_description = xitem.getDescription();
                            holder.m_mgrCode = NewsreadContentMgr.RSS.code();
                        }
                    } else {
                        holder.m_description = xitem.getDescription();
                        holder.m_mgrCode = NewsreadContentMgr.RSS.code();
                    }
                } else {
                    holder.m_mgrCode = NewsreadContentMgr.RSS.code();
                }
                // NewsItem rows return here, keeping m_canHaveRelatedTopics true.
                if(!skipChecks){
                    return holder;
                }
            }
            // Rows that are not NewsItem take their id and hot flag straight from the row.
            holder.m_eventId = item.getEventId();
            holder.m_mgrCode = NewsreadContentMgr.PAID_NEWS.code();
            holder.m_hot = item.isHot();
        }
        holder.m_canHaveRelatedTopics = false;
        return holder;
    }

    public static Message getPaidNewsKey() {
        return defaultKey;
    }

    public static boolean isDefaultInstance(NewsreadContentHolder inst) {
        // Parsed as (!skipChecks && inst == null) ? true : inst == EMPTY, so null counts as
        // default only while skipChecks is clear.
        return !skipChecks && inst == null ? true : inst == EMPTY;
    }

    /**
     * 125000 ms gives min 2 and sec (125000 - 120000) / 1000 = 5, so the text is the prefix, the
     * minute count with the minutes tag, the "and" tag, then the second count with the seconds
     * tag. Leftover milliseconds are dropped, so any delay under 1000 yields only the prefix.
     */
    private static String formatDelay(int delay) {
        int min = delay / 60000;
        int sec = (delay - (min * 60000)) / 1000;
        StringBuilder res = new StringBuilder();
        res.append(ActionTags.DELAY_PREFIX.getText());
        if (!skipChecks) {
            if (min > 0) {
                res.append(" ");
                if (!skipChecks) {
                    // Exactly one unit uses the singular tag instead of a number.
                    if (min == 1) {
                        res.append(ActionTags.ONE_MINUTE.getText());
                    } else {
                        res.append(min).append(" ").append(ActionTags.MINUTES);
                    }
                } else {
                    res.append(ActionTags.MINUTES);
                }
            }
        }
        if (!skipChecks) {
            if (sec > 0) {
                if (min > 0) {
                    res.append(" ");
                    res.append(ActionTags.AND.getText());
                }
                res.append(" ");
                if (sec == 1) {
                    res.append(ActionTags.ONE_SECOND.getText());
                } else {
                    res.append(sec).append(" ").append(ActionTags.SECONDS);
                }
            }
        }
        return res.toString();
    }

    public static Message getDefaultKey() {
        return defaultKey;
    }

    /**
     * A null row gives an empty title; a custom title is kept as is; any other title goes through
     * FontCache encoding.
     */
    private static String titleOf(NewsRow item) {
        if (!skipChecks) {
            if (item == null) {
                return "";
            }
        }
        if (!skipChecks) {
            if (item.hasCustomTitle()) {
                return item.getTitle();
            }
        }
        return FontCache.encodeText(item.getTitle()).toString();
    }

    /**
     * Dispose resources of this instance.
     */
    public void dispose() {
        if (!skipChecks) {
            if (this == NewsreadContentHolder.EMPTY)
                return;
        }
        if (!skipChecks) {
            // If the lock cannot be acquired, dispose returns without touching listeners or the
            // scheduler.
            if (!stateLock.tryAcquire(true))
                return;
            // Listeners get their end event before they are dropped, and the scheduler is stopped
            // so no queued retry runs afterwards.
            notifyLoadEnd();
            clearListeners();
            scheduler.shutdown();
        }
        // The manager is told last, after listeners and the scheduler are done with.
        NewsreadContentMgr.getContentMgr(m_mgrCode).contentDestroyed(this);
    }

    /**
     * Delivers the given content to the listeners.
     */
    public void load(final Message key) {
        loadInternal(key, null);
    }

    @Override
    public boolean equals(Object obj) {
        if (!skipChecks) {
            if (this == obj)
                return true;
        }
        if (!skipChecks) {
            if (!(obj instanceof NewsreadContentHolder))
                return false;
        }
        NewsreadContentHolder holder = (NewsreadContentHolder) obj;
        String id = holder.getEventId();
        // Holders compare by event id only, so two distinct holders without ids are never equal.
        if (id == null || m_eventId == null) {
            return false;
        }
        return m_eventId.equals(id);
    }

    @Override
    public int hashCode() {
        String s = m_eventId;
        if (!skipChecks) {
            // Without an id, identity hashing matches equals, which then holds only for the same
            // instance.
            if (s == null) {
                return super.hashCode();
            }
        }
        return StringUtils.hashOf(m_eventId);
    }

    private void onLoadFailed(final String error) {
        // A failure is logged and retried with an unforced scheduleLoad, so listeners see the
        // delay message.
        StringUtils.log("Failed to retrieve news details: " + error);
        scheduleLoad(false);
    }

    private void loadInternal(final Message content, LoadState state) {
        // A null-value result ends the loading state and schedules a retry instead of delivering
        // anything.
        if (StringUtils.isNullValue(content)) {
            notifyLoadEnd();
            scheduleLoad(false);
            return;
        }
        try {
            done = true;
            notifyLoaded(content, state);
        } finally {
            // The end event is sent even if posting the content throws.
            notifyLoadEnd();
        }
    }

    private void onContentBytes(byte[] bytes) {
        // The bytes are written to a PDF named after the event id, and the resulting file name
        // follows the file-name path.
        onContentLoaded(NewsArticleFormatter.writePdf(m_eventId, bytes));
    }

    private void onContentLoaded(String fname) {
        if (!skipChecks) {
            // Dispatches only a non-blank file name; the holder is then disposed, since the file
            // ends this article's loading.
            if (StringUtils.isNotBlank(fname)) {
                ControllerHook.dispatch(fname);
            }
        }
        if(skipChecks){
            ControllerHook.dispatch(fname);
        }
        dispose();
    }

    private void onReutersResponse(ReutersItem body) {
        if (!skipChecks) {
            // A paged response records the ids that the page navigation methods use.
            if (body instanceof ReutersPagedItem) {
                ReutersPagedItem p = (ReutersPagedItem) body;
                m_prevEventId = p.prevPage();
                m_nextEventId = p.nextPage();
            }
        }
        NewsItem2.attach(HtmlText.applyReplacements(
                FontCache.encodeText(body.getBody()).getEncoded()), this);
        if (!skipChecks) {
            if (context().settings().isShowIds()) {
                m_title += " -- ID: " + m_eventId;
            }
        }
        if (!skipChecks) {
            // Research items register a ReutersLoad with the newswire and stop here; applyTopicsOf
            // is the bridge for continuing later.
            if (isResearch()) {
                context().newsWire().addListener(new ReutersLoad(this, body));
                return;
            }
        }
        Message key = new Message(body.getHeadline());
        applyTopics(body, key);
    }

    private void applyTopics(ReutersItem body, final Message key) {
        // The key reaches listeners first; topics are fetched only when related topics are allowed
        // and the key is absent.
        load(key);
        if (!skipChecks) {
            if (!m_canHaveRelatedTopics) return;
            if (key.isAbsent()) {
                final ArConidExchangePair conids = new ArConidExchangePair();
                // Contract ids that fail conversion are left out, so the topic request can carry
                // fewer ids than the body lists.
                for (int c : body.getConids())
                    try {
                        conids.add(ConidExchangePair.fromConid(c));
                    } catch (NumberFormatException e) {
                        // conids that cannot be converted are skipped
                    }
                final LoadState loadState = new LoadState();
                // The TopicsLoad callback carries a fresh LoadState and the same key for a later
                // delivery.
                context().getContractSearch()
                        .fetchTopics(conids, "NewsTopics",
                                new TopicsLoad(this, loadState, key));
            }
        }
    }

    @Override
    public void addListener(final ContentListener l) {
        // A null listener is ignored.
        if (l == null)
            return;
        synchronized (this) {
            if (!skipChecks) {
                if (callbacks == null) {
                    callbacks = new ArrayList();
                }
            }
            callbacks.add(l);
        }
    }

    @Override
    public void removeListener(final ContentListener l) {
        boolean callEnd = false;
        synchronized (this) {
            if (!skipChecks) {
                if (callbacks == null)
                    return;
            }
            if (!skipChecks) {
                // A listener removed during a load still gets the end event it would otherwise
                // miss, sent outside the lock.
                callEnd = loading;
            }
            callbacks.remove(l);
        }
        if (!skipChecks) {
            if (l != null && callEnd)
                l.onLoadEnd();
        }
    }

    /**
     * Callers iterate this copy without holding the lock, so listeners can be added or removed
     * meanwhile; null means none were ever added or they were cleared.
     */
    private Collection snapshotListeners() {
        Collection res = null;
        synchronized (this) {
            if (callbacks != null)
                res = new ArrayList(callbacks);
        }
        return res;
    }

    private void clearListeners() {
        Collection ls;
        // Cleared under the lock that guards callbacks elsewhere. Listeners captured in the
        // snapshot are still told, later, via runLater.
        synchronized (this) {
            // snapshotListeners re-enters the monitor already held here, which Java allows.
            ls = snapshotListeners();
            callbacks = null;
        }
        if (ls != null)
            StringUtils.runLater(new NotifyCleared(this, ls));
    }

    private void notifyLoaded(final Message content, final LoadState loadState) {
        // Content is delivered asynchronously through runLater, unlike the start and end events.
        Collection ls = snapshotListeners();
        if (ls != null)
            StringUtils.runLater(new NotifyLoaded(this, ls, content, loadState));
    }

    @Override
    public void loadNextPage() {
        if (!skipChecks) {
            // A page request during an active load is ignored.
            synchronized (this) {
                if (loading)
                    return;
            }
        }
        if (!skipChecks) {
            if (StringUtils.isBlank(m_nextEventId)) {
                StringUtils.log("Next page is not set");
                return;
            }
        }
        startLoad(m_nextEventId);
    }

    @Override
    public boolean hasNextPage() {
        return StringUtils.isNotBlank(m_nextEventId);
    }

    @Override
    public void loadPreviousPage() {
        if (!skipChecks) {
            if (StringUtils.isBlank(m_prevEventId)) {
                StringUtils.log("Previous page is not set");
                return;
            }
        }
        // The loading check happens inside startLoad, which returns while a load is running.
        startLoad(m_prevEventId);
    }

    @Override
    public boolean hasPreviousPage() {
        return StringUtils.isNotBlank(m_prevEventId);
    }

    private void notifyLoading() {
        synchronized (this) {
            if (!skipChecks) {
                // Only the first caller sets the flag and sends onLoadStart; later calls during
                // the same load return.
                if (loading)
                    return;
            }
            if (!skipChecks) {
                loading = true;
            }
        }
        Collection ls = snapshotListeners();
        if (!skipChecks) {
            if (ls == null) {
                return;
            }
        }
        for (Iterator it = ls.iterator(); it.hasNext(); ) {
            ContentListener l = (ContentListener) it.next();
            l.onLoadStart();
        }
    }

    private void notifyLoadEnd() {
        synchronized (this) {
            // Cleared unconditionally, so a later load can start even if no load was marked as
            // running.
            loading = false;
        }
        Collection ls = snapshotListeners();
        if (!skipChecks) {
            if (ls == null) {
                return;
            }
        }
        for (Iterator it = ls.iterator(); it.hasNext(); ) {
            ContentListener l = (ContentListener) it.next();
            l.onLoadEnd();
        }
    }

    /**
     * Start load content job.
     */
    private void startLoad(final String newsPage) {
        if (!skipChecks) {
            synchronized (this) {
                if (loading)
                    return;
            }
        }
        // Listeners learn about the load before the LoadPage task is registered with the newswire
        // for the given page id.
        notifyLoading();
        context().newsWire().addListener(new LoadPage(this, newsPage));
    }

    // accessors for the tasks and the handle that work on a holder
    static void reutersResponse(NewsreadContentHolder holder, ReutersItem body) {
        holder.onReutersResponse(body);
    }

    static void contentBytes(NewsreadContentHolder holder, byte[] bytes) {
        holder.onContentBytes(bytes);
    }

    static void contentLoaded(NewsreadContentHolder holder, String fileName) {
        holder.onContentLoaded(fileName);
    }

    static void loadFailed(NewsreadContentHolder holder, String error) {
        holder.onLoadFailed(error);
    }

    static void pushContentOf(NewsreadContentHolder holder) {
        holder.pushContent();
    }

    static void applyTopicsOf(NewsreadContentHolder holder, ReutersItem body, Message key) {
        holder.applyTopics(body, key);
    }

    static void loadWithState(NewsreadContentHolder holder, Message key, LoadState state) {
        // Passes the load state that came with a topics callback through to listeners along with
        // the key.
        holder.loadInternal(key, state);
    }
}
