package belvalio;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.WeakHashMap;

import jclient.AppContext;

import jfix.ConidExchangePair;

import feature.rss.newswire.NewsContractsSupplier;

import trader.tab.TabItem;
import trader.tab.TradeWindow;

/**
 * The content of a newswire page: which contracts and news sources it shows, its filters and its
 * title. It is saved with the window or with the content that holds it.
 */
public class NewswirePageContent extends AbstractContent {

    /**
     * Each new content gets a random id; copyFrom replaces it with the id of its copy of the
     * other.
     */
    private String m_pageId = UUID.randomUUID().toString();
    private String m_name;
    private String m_title;
    private String m_userTitle;
    private String m_defaultTitle;
    private String m_description;
    private String m_filteredSource;
    private String m_query;
    private int m_limit;
    private Integer m_contractId;
    private ConidExchangePair m_contract;
    /**
     * Starts unknown, which isGroupBased counts as not group based.
     */
    private WindowGroup m_windowGroup = WindowGroup.GROUP_UNKNOWN;
    private List m_contracts = new ArrayList();
    /**
     * Null means no custom contracts; hasCustomContracts tells that apart from an empty list.
     */
    private List m_customContracts;
    private List m_conids = new ArrayList();
    /**
     * Filled by addConid alone, apart from m_conids; reset clears both.
     */
    private Set m_conidSet = new HashSet();
    private List m_tickers = new ArrayList();
    private List m_selectedIds = new ArrayList();
    private List m_selectedSources = new ArrayList();
    private Map m_sourceSettings = new HashMap();
    private MapStringToConids m_windowConids = new MapStringToConids();
    private MapStringToConids m_providerConids = new MapStringToConids();
    /**
     * On by default, like m_showWhenEmpty.
     */
    private boolean m_autoUpdate = true;
    private boolean m_contractsFilter;
    private boolean m_hotNewsFilter;
    private boolean m_majorNewsFilter;
    private boolean m_manualSelection;
    private boolean m_monitored;
    private boolean m_monitoredPlus;
    private boolean m_portfolio;
    private boolean m_portfolioPlus;
    private boolean m_multi;
    private boolean m_research;
    private boolean m_showWhenEmpty = true;
    private boolean m_predefined;
    /**
     * SINGLE by default; once a contract id is set, isSingleSticker is true.
     */
    private NewsContractsSupplier.Mode m_mode = NewsContractsSupplier.Mode.SINGLE;
    private String m_layout;
    private String m_researchLayout;
    private String m_provider;
    private String m_detailState;

    /** The contents shown in a panel; a content leaves once nothing holds it. */
    private static final Map<NewswirePageContent, Boolean> OPEN = new WeakHashMap<>();

    public static NewswirePageContent create() {
        return new NewswirePageContent();
    }

    /** The content of a page that shows the news of the portfolio. */
    public static NewswirePageContent createDefault() {
        NewswirePageContent content = create();
        content.setPortfolio(true);
        return content;
    }

    /** The title of a page named name. */
    public static String formatTitle(String name, Object panel) {
        // A null name gives an empty title; the panel is not used.
        return name == null ? "" : name;
    }

    public NewswirePageContent copy() {
        return (NewswirePageContent) WindowsSettings.copy(this);
    }

    /** Whether the other content holds the same settings: both are written out alike. */
    public boolean matches(NewswirePageContent other) {
        // Compares the UTF-8 bytes each writes out; a null other never matches.
        return other != null && java.util.Arrays.equals(mivalia.XmlGenerator.generate(this, "UTF-8"),
                mivalia.XmlGenerator.generate(other, "UTF-8"));
    }

    /** Takes all settings of the other content. */
    public void copyFrom(NewswirePageContent other) {
        // Every field is taken from other.copy(); other must not be null. A field added to the
        // class must be added here too, or copyFrom leaves it unchanged.
        NewswirePageContent c = other.copy();
        m_pageId = c.m_pageId;
        m_name = c.m_name;
        m_title = c.m_title;
        m_userTitle = c.m_userTitle;
        m_defaultTitle = c.m_defaultTitle;
        m_description = c.m_description;
        m_filteredSource = c.m_filteredSource;
        m_query = c.m_query;
        m_limit = c.m_limit;
        m_contractId = c.m_contractId;
        m_contract = c.m_contract;
        m_windowGroup = c.m_windowGroup;
        m_contracts = c.m_contracts;
        m_customContracts = c.m_customContracts;
        m_conids = c.m_conids;
        m_conidSet = c.m_conidSet;
        m_tickers = c.m_tickers;
        m_selectedIds = c.m_selectedIds;
        m_selectedSources = c.m_selectedSources;
        m_sourceSettings = c.m_sourceSettings;
        m_windowConids = c.m_windowConids;
        m_providerConids = c.m_providerConids;
        m_autoUpdate = c.m_autoUpdate;
        m_contractsFilter = c.m_contractsFilter;
        m_hotNewsFilter = c.m_hotNewsFilter;
        m_majorNewsFilter = c.m_majorNewsFilter;
        m_manualSelection = c.m_manualSelection;
        m_monitored = c.m_monitored;
        m_monitoredPlus = c.m_monitoredPlus;
        m_portfolio = c.m_portfolio;
        m_portfolioPlus = c.m_portfolioPlus;
        m_multi = c.m_multi;
        m_research = c.m_research;
        m_showWhenEmpty = c.m_showWhenEmpty;
        m_predefined = c.m_predefined;
        m_mode = c.m_mode;
        m_layout = c.m_layout;
        m_researchLayout = c.m_researchLayout;
        m_provider = c.m_provider;
        m_detailState = c.m_detailState;
    }

    /** Drops the contracts and selections of the page. */
    public void reset() {
        // Sources, source settings, filters, flags, and the window and provider conids stay as
        // they are.
        m_contractId = null;
        m_contract = null;
        // The collections are cleared in place, so lists taken earlier from the getters turn empty
        // too.
        m_contracts.clear();
        m_conids.clear();
        m_conidSet.clear();
        m_tickers.clear();
        m_selectedIds.clear();
    }

    /** Called before the settings are saved; the page keeps everything in its fields. */
    public void flushNewsPanelSettings() {
    }

    public String getPageId() { return m_pageId; }
    public String getName() { return m_name; }
    public void setName(String name) { m_name = name; }
    /** Names the page; the panel showing it is retitled. */
    public void setName(String name, feature.rss.newswire.NewswirePanel panel) {
        setName(name);
        if (panel != null) {
            panel.refreshTitle();
        }
    }
    public String getTitle() { return m_title; }
    public void setTitle(String title) { m_title = title; }
    public String getUserTitle() { return m_userTitle; }
    public void setUserTitle(String userTitle) { m_userTitle = userTitle; }
    public String getDefaultTitle() { return m_defaultTitle; }
    public void setDefaultTitle(String defaultTitle) { m_defaultTitle = defaultTitle; }
    /**
     * With no description set, the title is given.
     */
    public String getDescription() { return m_description != null ? m_description : m_title; }
    public void setDescription(String description) { m_description = description; }
    public String getFilteredSource() { return m_filteredSource; }
    public void setFilteredSource(String source) { m_filteredSource = source; }
    public String getQuery() { return m_query; }
    public void setQuery(String query) { m_query = query; }
    public int getLimit() { return m_limit; }
    public void setLimit(int limit) { m_limit = limit; }

    public Integer getContractId() { return m_contractId; }
    public void setContractId(Integer contractId) { m_contractId = contractId; }
    public ConidExchangePair getContract() { return m_contract; }
    public ConidExchangePair getConidExchange() { return m_contract; }
    public void setContract(ConidExchangePair contract) { m_contract = contract; }
    public void setConidExchange(ConidExchangePair contract) { setContract(contract); }
    public List getContracts() { return m_contracts; }
    public boolean hasCustomContracts() { return m_customContracts != null; }
    /**
     * With no custom contracts, each call returns a new empty list, so adding to it is not kept.
     */
    public List getCustomContracts() { return m_customContracts == null ? new ArrayList() : m_customContracts; }
    public void setCustomContracts(List contracts) { m_customContracts = contracts; }
    public List getConids() { return m_conids; }
    public Set getConidSet() { return m_conidSet; }
    /**
     * Adds to the set only, not to getConids(); an id already there is not added twice.
     */
    public void addConid(int conid) { m_conidSet.add(Integer.valueOf(conid)); }
    public List getTickers() { return m_tickers; }
    public List selectedIds() { return m_selectedIds; }
    public List getSelectedSources() { return m_selectedSources; }
    public Map getSourceSettings() { return m_sourceSettings; }
    /** The news sources chosen for the page. */
    public List getProviders() { return m_selectedSources; }
    /** The chosen sources, with those that have contracts of their own when withConids is set. */
    public List getProviders(boolean withConids) {
        // A new list each call, so the caller may change it. Provider codes from the provider
        // conids follow the selected sources, each only once.
        List providers = new ArrayList(m_selectedSources);
        if (withConids) {
            for (Object provider : m_providerConids.keySet()) {
                if (!providers.contains(provider)) {
                    providers.add(provider);
                }
            }
        }
        return providers;
    }
    /** The symbols the page's news are narrowed to. */
    public List getSymbolFilter() { return m_tickers; }
    /** A SINGLE page that keeps to its own contract, whatever contracts are selected elsewhere. */
    public boolean isSingleSticker() { return m_mode == NewsContractsSupplier.Mode.SINGLE && m_contractId != null; }
    public MapStringToConids getWindowConids() { return m_windowConids; }
    public MapStringToConids getProviderConids() { return m_providerConids; }
    /** The providers the page shows: the provider codes its provider conids are kept under. */
    public ProviderSelection getProviderSelection() { return new ProviderSelection(m_providerConids.keySet()); }
    public Set getWindowNames() { return m_windowConids.keySet(); }

    public WindowGroup getWindowGroup() { return m_windowGroup; }
    public void setWindowGroup(WindowGroup group) { m_windowGroup = group; }
    public void setGroup(WindowGroup group) { m_windowGroup = group; }

    public boolean isAutoUpdate() { return m_autoUpdate; }
    public void setAutoUpdate(boolean autoUpdate) { m_autoUpdate = autoUpdate; }
    public boolean isContractsFilter() { return m_contractsFilter; }
    public void setContractsFilter(boolean filter) { m_contractsFilter = filter; }
    public boolean isHotNewsFilter() { return m_hotNewsFilter; }
    public void setHotNewsFilter(boolean filter) { m_hotNewsFilter = filter; }
    public boolean isMajorNewsFilter() { return m_majorNewsFilter; }
    public void setMajorNewsFilter(boolean filter) { m_majorNewsFilter = filter; }
    public boolean isManualSelection() { return m_manualSelection; }
    public void setManualSelection(boolean manual) { m_manualSelection = manual; }
    public boolean isMonitorEnabled() { return m_monitored; }
    public void setMonitored(boolean monitored) { m_monitored = monitored; }
    public void setMonitoredPlus(boolean monitoredPlus) { m_monitoredPlus = monitoredPlus; }
    public boolean isPortfolioEnabled() { return m_portfolio; }
    public void setPortfolio(boolean portfolio) { m_portfolio = portfolio; }
    public void setPortfolioPlus(boolean portfolioPlus) { m_portfolioPlus = portfolioPlus; }
    /** The page follows the group's selected contract. */
    public boolean isGroupBased() { return m_windowGroup != WindowGroup.GROUP_NONE && m_windowGroup != WindowGroup.GROUP_UNKNOWN; }
    /** The page shows the news of the monitored or portfolio contracts. */
    public boolean isPortfolioBased() { return m_portfolio || m_monitored; }
    public void setMultiFlag(boolean multi) { m_multi = multi; }
    public boolean isResearch() { return m_research; }
    public void setResearch(boolean research) { m_research = research; }
    public boolean isShowWhenEmpty() { return m_showWhenEmpty; }
    public void setShowWhenEmpty(boolean show) { m_showWhenEmpty = show; }
    public boolean isPredefined() { return m_predefined; }
    public void setPredefined(boolean predefined) { m_predefined = predefined; }

    /** Shows the page in the window. */
    public void attach(AppContext session, TradeWindow window) {
        // Each call adds another tab to the window.
        window.addTab(new feature.rss.newswire.NewswireTab(this));
    }

    /** The research provider of a research page. */
    public feature.rss.research.ResearchProvider getProvider() { return feature.rss.research.ResearchProvider.forName(m_provider); }
    /**
     * Kept by name only; getProvider looks the provider up by that name.
     */
    public void setProvider(feature.rss.research.ResearchProvider provider) { m_provider = provider == null ? null : provider.getName(); }
    /** The saved state of the page's search field. */
    public String getDetailState() { return m_detailState; }
    public void setDetailState(String state) { m_detailState = state; }
    public WindowGroup getGroup() { return m_windowGroup; }
    /** Same as setContract. */
    public void setExchangePair(ConidExchangePair pair) { m_contract = pair; }

    /** The page is no longer shown in a panel. */
    public void detachPanel() {
        synchronized (OPEN) {
            // Removing a content that is not open changes nothing.
            OPEN.remove(this);
        }
    }

    public void attachPanel(TabItem tab) {
        synchronized (OPEN) {
            // Putting the same content again does not raise the count.
            OPEN.put(this, Boolean.TRUE);
        }
    }

    /** The number of newswire pages shown in panels. */
    public static int getOpenCount() {
        synchronized (OPEN) {
            // The count can fall without detachPanel, once a content nothing holds is collected.
            return OPEN.size();
        }
    }

    public NewsContractsSupplier.Mode getMode() { return m_mode; }
    public NewsContractsSupplier.Mode getContractsMode() { return m_mode; }
    public void setMode(NewsContractsSupplier.Mode mode) { m_mode = mode; }

    /** The saved column layout of the page's table, the research table's when research is set. */
    public String getLayout(boolean research) { return research ? m_researchLayout : m_layout; }

    public void refresh() {
    }

    public boolean isActive() {
        // Always active, whether shown in a panel or not.
        return true;
    }

    /** A set of selected news provider codes. */
    public static class ProviderSelection {
        private final Set m_codes;

        /**
         * Copies the codes into a set of its own; codes must not be null.
         */
        public ProviderSelection(Set codes) { m_codes = new HashSet(codes); }

        /**
         * Every code must be a String, or toArray throws ArrayStoreException. The order is that of
         * the hash set.
         */
        public String[] getCodes() { return (String[]) m_codes.toArray(new String[0]); }
    }
}
