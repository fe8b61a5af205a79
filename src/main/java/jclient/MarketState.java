package jclient;

/**
 * One constant, so every field is shared by all users of NONE; any setter changes what every
 * caller sees.
 */
public enum MarketState {
    NONE;
    private jclient.Contract2 contract;
    private feature.company.CompanyInfo companyInfo;
    private int id;
    private feature.company.ratios.RatiosSet fundamentals;
    /**
     * Starts as a plain QuoteState, so getQuoteState is never null unless null is set.
     */
    private jclient.QuoteState quoteState = new jclient.QuoteState();
    private trader.common.InstrumentList2 instruments;
    private String companyName;
    private String sector;
    private String category;
    private String industry;

    /** The entitlement the market data is shown under: the session's. */
    public AppContext getEntitlement() {
        // Always the session singleton.
        return AppContext.getInstance();
    }

    /** A news item for the book's contract: it becomes the shown item when it ranks above it. */
    public void onNews(feature.rss.NewsItem item) {
        onNews(item, false);
    }

    /**
     * The same; items handed on when their tag goes away (permanent when the subscriber is gone)
     * rank as any other.
     */
    public void onNews(feature.rss.NewsItem item, boolean permanent) {
        // Without a contract or its news data, the item is dropped.
        jclient.NewsData data = contract == null ? null : contract.getNewsData();
        if (data == null || item == null) {
            return;
        }
        feature.rss.NewsItem shown = data.getItem();
        // When nothing is shown yet, any item is taken; otherwise only one that ranks above it.
        if (shown == null || feature.rss.NewsArticleFormatter.isPriorityOver(item, shown)) {
            data.setItem(item);
        }
    }

    public jclient.Contract2 getContract() {
        return contract;
    }

    public void setContract(jclient.Contract2 contract) {
        this.contract = contract;
    }

    public feature.company.CompanyInfo getCompanyInfo() {
        return companyInfo;
    }

    public void setCompanyInfo(feature.company.CompanyInfo companyInfo) {
        this.companyInfo = companyInfo;
    }

    /** Loads the state, which is held here, and tells the listener. */
    public void load(MarketStateListener listener) {
        // Nothing is fetched; the listener is called at once on the calling thread.
        listener.onLoaded(this);
    }

    /**
     * id() and setId use the field id, while getId() reads id2, which only setId2 sets.
     */
    public int id() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setFundamentals(feature.company.ratios.RatiosSet fundamentals) {
        this.fundamentals = fundamentals;
    }

    public feature.company.ratios.RatiosSet getFundamentals() {
        return fundamentals;
    }

    /** How the contract is quoted: an OlympiadQuoteState when an Olympiad farm quotes it. */
    public jclient.QuoteState getQuoteState() {
        return quoteState;
    }

    public void setQuoteState(jclient.QuoteState quoteState) {
        this.quoteState = quoteState;
    }

    public trader.common.InstrumentList2 getInstruments() {
        return instruments;
    }

    public void setInstruments(trader.common.InstrumentList2 instruments) {
        this.instruments = instruments;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getSector() {
        return sector;
    }

    public void setSector(String sector) {
        this.sector = sector;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getIndustry() {
        return industry;
    }

    public void setIndustry(String industry) {
        this.industry = industry;
    }

    /**
     * Starts as a fresh rule, so getRule is never null unless null is set.
     */
    private jclient.MarketRule rule = new jclient.MarketRule();

    public jclient.MarketRule getRule() {
        return rule;
    }

    public void setRule(jclient.MarketRule rule) {
        this.rule = rule;
    }

    private feature.rss.NewsItem headline;
    private feature.rss.reuters.ReadTracker readTracker;
    private Object summary;
    private int conid;
    private int id2;
    private app.brabeto.Feature2 primary;

    public feature.rss.NewsItem getHeadline() {
        return headline;
    }

    public void setHeadline(feature.rss.NewsItem headline) {
        this.headline = headline;
    }

    public feature.rss.reuters.ReadTracker getReadTracker() {
        return readTracker;
    }

    public void setReadTracker(feature.rss.reuters.ReadTracker readTracker) {
        this.readTracker = readTracker;
    }

    public Object summary() {
        return summary;
    }

    public void setSummary(Object summary) {
        this.summary = summary;
    }

    public int getConid() {
        return conid;
    }

    public void setConid(int conid) {
        this.conid = conid;
    }

    public int getId() {
        return id2;
    }

    public void setId2(int id2) {
        this.id2 = id2;
    }

    private app.brabeto.Feature2 secondary;

    /** The away side of the position; the primary one is the broker's. */
    public app.brabeto.Feature2 getSecondary() {
        return secondary;
    }

    public void setSecondary(app.brabeto.Feature2 secondary) {
        this.secondary = secondary;
    }

    public app.brabeto.Feature2 getPrimary() {
        return primary;
    }

    public void setPrimary(app.brabeto.Feature2 primary) {
        this.primary = primary;
    }
}
