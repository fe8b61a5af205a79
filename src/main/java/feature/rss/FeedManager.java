package feature.rss;

import belvalio.Settings;

import feature.rss.reuters.NewsRequestSender;

import jclient.Contract2;

/**
 * The news feeds of the session: stores the news received per tag (news manager), keeps the tags
 * of the subscribed contracts (tag manager) and counts what arrives.
 */
public class FeedManager {

    /**
     * Fields initialise in this order: the news manager must stay above the book service and
     * contract listener that take it, or they would receive null.
     */
    private final FeedStats stats = new FeedStats();
    /**
     * The tag manager, news manager and request sender receive this manager before the fields
     * below them are set.
     */
    private final TagManager tagManager = new TagManager(this);
    private final NewsManager newsManager = new NewsManager(this);
    private final BookService bookService = new BookService(newsManager);
    /**
     * Link tags and article tags are held in separate services.
     */
    private final TagService linkService = new TagService();
    private final TagService articleService = new TagService();
    private final ContractChangeListener contractListener = new ContractChangeListener(newsManager);
    private final NewsRequestSender requestSender = new NewsRequestSender(this);
    private Settings settings;
    /**
     * Set by stop and cleared by configure; read and written only under the manager's lock.
     */
    private boolean stopped;

    public NewsManager getNewsManager() {
        return newsManager;
    }

    public NewsManager manager() {
        return newsManager;
    }

    public TagManager tagManager() {
        return tagManager;
    }

    /** The catalog of the news tags: the tag manager. */
    public TagManager getSourceCatalog() {
        return tagManager;
    }

    /** Sends the requests of the feeds to the news service. */
    public NewsRequestSender getRequestSender() {
        return requestSender;
    }

    /**
     * A news event that carries no item but says the contract's news changed: the feeds are asked
     * to refresh.
     */
    public void onNewsUpdate(Contract2 contract, String data, boolean permanent) {
        // Every such event refreshes all feeds, whatever the contract or data.
        newsManager.refreshFeeds();
    }

    public BookService bookService() {
        return bookService;
    }

    /** The tags the feed links are made for. */
    public TagService linkService() {
        return linkService;
    }

    /** The tags the news service sends articles for. */
    public TagService articleService() {
        return articleService;
    }

    public ContractChangeListener contractListener() {
        return contractListener;
    }

    public FeedStats stats() {
        return stats;
    }

    /** Takes the session's settings once the windows are restored. */
    public synchronized void configure(Settings settings) {
        this.settings = settings;
        stopped = false;
    }

    public synchronized Settings getSettings() {
        return settings;
    }

    /**
     * The feed narrowed to the items whose text matches the filter; an empty filter leaves the
     * feed as it is.
     */
    public FeedSource filteredFeed(FeedSource feed, String filter) {
        // A null filter counts as empty too.
        if (filter == null || filter.length() == 0) {
            return feed;
        }
        return new FilteredFeed(feed, filter, new TagNewsFilter(newsManager, filter));
    }

    public synchronized boolean isStopped() {
        return stopped;
    }

    /** Called when the factory destroys its windows: no feed is running yet. */
    public synchronized void stop() {
        stopped = true;
    }

    /** A subscriber that takes the news tags of the contracts it is registered for. */
    public NewsSubscriber newsSubscriber() {
        return tagManager.newTagStatus();
    }

    /** A feed of the given source for the contract; the listener hears of its changes. */
    public RssSubscription subscribe(Contract2 contract, AggregatorSource source, RssListener listener) {
        RssSubscription subscription = new RssSubscription(source);
        // The listener is added before applyContracts, so it also hears the UPDATED event that
        // call fires.
        subscription.addListener(listener);
        // The contract is not registered with the tag manager here; submit does that for each
        // contract of the feed.
        subscription.applyContracts(java.util.Collections.singletonList(contract), null);
        return subscription;
    }

    /** Adds the contract to the contracts of the feed; the listener, if any, hears of its changes. */
    public RssSubscription subscribe(RssSubscription subscription, Contract2 contract, RssListener listener) {
        // A contract already held is not added twice.
        java.util.List contracts = new java.util.ArrayList(subscription.getContracts());
        if (!contracts.contains(contract)) {
            contracts.add(contract);
        }
        subscription.applyContracts(contracts, null);
        // Added after applyContracts, so a new listener does not hear that call's UPDATED event.
        if (listener != null) {
            subscription.addListener(listener);
        }
        // Registers even when the feed already held the contract.
        register(subscription.getSubscriber(), contract);
        return subscription;
    }

    /** The status of the feed, as shown to the user. */
    public String getFeedState(FeedSource feed) {
        return feed == null ? null : feed.getStatus();
    }

    /** A feed of the given source for the record of the instrument. */
    public RssSubscription subscribe(jclient.Instrument2 instrument, AggregatorSource source, RssListener listener) {
        // The instrument's tick source is the contract the feed is made for.
        return subscribe(instrument.getTickSource(), source, listener);
    }

    /**
     * A feed of the source for the contracts, within the given scope; a query narrows it to the
     * items whose text matches.
     */
    public FeedSource createFeed(java.util.Collection contracts, FeedScope scope, AggregatorSource source,
            java.util.Collection selections, jutils.ArString candidates, String query, boolean quiet) {
        NewsSubscription feed = new NewsSubscription(source);
        // A null selection leaves the feed's selection set empty, and an empty set includes every
        // source.
        feed.applyContracts(contracts, selections == null ? null : new java.util.HashSet(selections));
        return filteredFeed(feed, query);
    }

    /** Starts a feed: its contracts' news tags are subscribed and the stored news filled in. */
    public void submit(FeedSource feed) {
        for (Object contract : feed.getContracts()) {
            // Every contract of the feed must be a Contract2, or the cast throws
            // ClassCastException.
            register(feed.getSubscriber(), (Contract2) contract);
        }
        newsManager.refresh(feed, tagManager.tagsOf(feed));
    }

    /** The display settings of the configured settings; null before they are configured. */
    public synchronized belvalio.DisplaySettings getDisplaySettings() {
        return settings == null ? null : settings.getDisplaySettings();
    }

    /**
     * A news feed of the source for the contracts and the chosen providers; the symbols and the
     * other providers are kept with the page, not with the feed.
     */
    public RssSubscription createSubscription(java.util.Collection contracts, FeedScope scope, AggregatorSource source,
            java.util.Collection providers, java.util.Collection symbols, java.util.Collection allProviders, boolean quiet) {
        NewsSubscription feed = new NewsSubscription(source);
        // As in createFeed, null providers leave every source included.
        feed.applyContracts(contracts, providers == null ? null : new java.util.HashSet(providers));
        // Returned without a query filter, unlike createFeed.
        return feed;
    }

    /** Same as submit. */
    public void activate(FeedSource feed) {
        submit(feed);
    }

    /** Submits the feed; when complete is set its listeners are then told that it is complete. */
    public void activate(FeedSource feed, boolean complete) {
        submit(feed);
        // COMPLETED fires only after submit has returned.
        if (complete) {
            feed.fireEvent(FeedEvent.COMPLETED);
        }
    }

    /** A new subscriber, to be configured and then subscribed to contracts. */
    public NewsSubscriber createSubscriber() {
        return newsSubscriber();
    }

    /** Whether the subscriber takes news now, and whether it takes the news of data sources too. */
    public void configure(NewsSubscriber subscriber, boolean active, boolean rss) {
        subscriber.setActive(active);
        subscriber.setRss(rss);
    }

    /** The same as register. */
    public void subscribe(NewsSubscriber subscriber, Contract2 contract) {
        register(subscriber, contract);
    }

    /** The same as unregister. */
    public void unsubscribe(NewsSubscriber subscriber, Contract2 contract) {
        unregister(subscriber, contract);
    }

    /** Subscribes the subscriber to the news tags of the contract. */
    public void register(NewsSubscriber subscriber, Contract2 contract) {
        tagManager.addContract(subscriber, contract);
    }

    public void unregister(NewsSubscriber subscriber, Contract2 contract) {
        tagManager.removeContract(subscriber, contract);
    }
}
