/*
 * Caches fundamentals data, ratios, market watch values and news for one contract at a time, and
 * tells registered update listeners when any of it changes. Views call requestData or
 * requestDescription, which send requests to the client's services with listener objects built
 * once in the constructor. Handler classes in this package pass results back through the static
 * deliver methods, which drop anything whose contract or market state is no longer current, update
 * the caches and pending or unavailable sets, then call notifyListeners with a mask. A contract
 * change detaches every listener from the old contract before the caches are cleared and the
 * current selection is reloaded; dispose undoes the constructor's registrations.
 */
package feature.company.fundamentals.logic;

import feature.company.fundamentals.ActiveSections;
import feature.company.fundamentals.FundamentalSection;
import feature.company.fundamentals.FundamentalsData;
import feature.company.fundamentals.FundamentalsDataListener;
import feature.company.fundamentals.FundamentalsListener;
import feature.company.fundamentals.FundamentalsService;
import feature.company.fundamentals.FundamentalsStatusListener;
import feature.company.fundamentals.FundamentalsSubscriber;
import feature.company.fundamentals.types.DataStatus;
import feature.company.fundamentals.types.FundamentalItem;
import feature.company.fundamentals.types.SectionItem;
import feature.company.marketwatch.MarketWatchListener;
import feature.company.ratios.FundamentalRatios$FundamentalRatiosPriority;
import feature.company.ratios.RatiosCallback;
import feature.company.ratios.RatiosDataListener;
import feature.company.ratios.RatiosHtml;
import feature.company.ratios.RatiosSet;
import feature.description.Description;
import feature.description.DescriptionItem;
import feature.description.HtmlDescriptionItem;
import feature.rss.AggregatorSource;
import feature.rss.FeedManager;
import feature.rss.NewsSubscriber;
import feature.rss.RssListener;
import feature.rss.RssSubscription;
import feature.rss.browser.RssBrowser;
import feature.selector.FeatureKey;
import feature.selector.FeatureSelectorListener;

import torlerel.TorleRelRegistry;

import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import jclient.PriceType;
import jclient.TopView;
import jclient.ChangeListener2;
import jclient.LogHandle;
import jclient.Logger;
import jclient.MarketState;
import jclient.TickListener;
import jclient.AppContext;
import jclient.Contract2;

import jutils.StringUtils;
import jutils.thread.TaskTimer;

import scanner.ScanParameterResponse;
import scanner.similarproducts.SimilarProductsScan;

import trader.alert.data.AlertListener;
import trader.alert.data.AlertService;
import trader.common.ReportType;
import trader.common.SwingUiUtils;

/**
 * Each instance registers itself with the feature selector, fundamentals service, alert service
 * and app config when constructed, so dispose must be called to drop those references.
 */
public class CompanyFundamentalsManager {
    /** Guard flag; stays at its default unless set. */
    public static int flag;


    /**
     * Cap used by getTopItems: a feed with 25 items yields only its first 10.
     */
    private static final int MAX_SHOWN_ITEMS = 10;
    /**
     * Shared zero-length array, so getVisibleItems returns an empty array rather than null when no
     * sections have been delivered.
     */
    private static final FundamentalItem[] EMPTY_ITEMS = new FundamentalItem[0];
    // data
    private final SelectionState loader;
    /**
     * Holds Contract2.EMPTY rather than null when nothing is selected; the getters test
     * Contract2.isEmpty before reading from it.
     */
    private Contract2 contract;
    /**
     * Types for which a service reported failure; cleared on every contract switch, and checked
     * before the per-item set in isUnavailable.
     */
    private final Set unavailableTypes = new HashSet();
    /**
     * Types with a request outstanding: added in requestData and removed when fundamentals or
     * ratios arrive for the current contract.
     */
    private final Set pendingTypes = new HashSet();
    /**
     * UNSET is the "nothing received" sentinel; hasValue treats both UNSET and null as no data.
     */
    private FundamentalsData fundamentalData = FundamentalsData.UNSET;
    private RatiosSet ratios = RatiosSet.UNSET;
    /**
     * Ratio key to HTML-wrapped text, rebuilt from the current ratios by rebuildHtml and cleared
     * on contract switch.
     */
    private final Map ratioHtml = new HashMap();
    /**
     * Per-item counterparts of the two type sets above; they are consulted only when the
     * type-level set does not already match.
     */
    private final Set unavailableItems = new HashSet();
    private final Set pendingItems = new HashSet();
    /**
     * Set through setScanResponse; a similar-products section is shown only once this is non-null.
     */
    private ScanParameterResponse scanResponse;
    /**
     * Market watch values as formatted by the market watch service, keyed by DataStatus and read
     * back by getHtmlFor and hasValue.
     */
    private Map valuesByType = new HashMap();
    /**
     * When false, updateRatios does not attach the ratios data listener, so ratio updates are not
     * received while the view is inactive.
     */
    private boolean ratiosRequested;
    private RssBrowser browser;
    // status
    private boolean dirty;
    /**
     * Guarded by its own monitor; notifyListeners copies it before calling out.
     */
    private final Set listeners = new HashSet();
    // listener
    private final FundamentalsListener fundamentalsListener;
    private final RatiosCallback ratiosListener;
    private final FundamentalsListener marketDataListener;
    private final MarketWatchListener marketWatchListener;
    /**
     * Created with 1000 and 5000 as their TaskTimer arguments; the manager itself never starts
     * them and only hands them to handlers through shortTimerOf, longTimerOf and getLongTimer.
     */
    private final TaskTimer shortTimer;
    private final TaskTimer longTimer;
    private final FundamentalsDataListener fundamentalDataListener;
    private final RatiosDataListener ratiosDataListener;
    private final FeatureSelectorListener featureSelectorListener;
    private final PropertyChangeListener appConfigListener;
    private final ChangeListener2 timeoutListener;
    private final RssListener aggregatorListener;
    private final FundamentalsStatusListener statusListener;
    private final FundamentalsSubscriber fundamentalsSubscriber;
    private final AlertListener alertListener;
    private final TickListener tickListener;
    private final LogHandle logger;
    /**
     * Non-null only between startAggregator and stopAggregator; getTopItems needs it set.
     */
    private RssSubscription aggregatorSubscription;
    private ActiveSections sections;
    private Description description;
    /**
     * Similar-products scans delivered so far for the current sections; cleared when sections are
     * replaced and appended to by addScan.
     */
    private ArrayList scans;
    private final NewsSubscriber rssEventListener;
    /**
     * Separate from tickListener: addTicks and removeTicks subscribe this one to the FUNDAMENTALS
     * ticks only, while the aggregator uses tickListener.
     */
    private final TickListener ticksHandler;

    private FeedManager aggregatorService() {
        return AppContext.instance().features().feedManager();
    }

    public Contract2 getContract() {
        return contract;
    }

    /**
     * Returns -1 when no contract is selected.
     */
    public int getContractId() {
        if (Contract2.isEmpty(contract)) {
            return -1;
        }
        return contract.contractId();
    }

    public MarketState getMarketState() {
        if (Contract2.isEmpty(contract)) {
            return MarketState.NONE;
        }
        return contract.marketState();
    }

    public String getLocalSymbol() {
        if (Contract2.isEmpty(contract)) {
            return null;
        }
        if (!contract.hasLocalSymbol()) return null;
        return contract.localSymbol();
    }

    public String getSecondarySymbol() {
        if (Contract2.isEmpty(contract)) {
            return null;
        }
        return contract.secondarySymbol();
    }

    public FundamentalsData getFundamentalData() {
        return fundamentalData;
    }

    public RatiosSet getRatios() {
        return ratios;
    }

    /**
     * Most request and subscription methods return early unless this is true, which requires a
     * positive market state id.
     */
    public boolean isActive() {
        MarketState marketState = getMarketState();
        return marketState.id() > 0;
    }

    public RssBrowser getBrowser() {
        return browser;
    }

    public RssSubscription getAggregatorSubscription() {
        return aggregatorSubscription;
    }

    /**
     * Returns the market watch value stored by onValueLoaded, or null when none has arrived for
     * the current contract.
     */
    public String getHtmlFor(DataStatus type) {
        return (String) valuesByType.get(type);
    }

    public ActiveSections getSections() {
        return sections;
    }

    public SelectionState getLoader() {
        return loader;
    }

    /**
     * Loads the description from the contract on first use and returns the cached one afterwards.
     */
    public Description getDescription() {
        if (description == null) {
            return loadDescription();
        }
        return description;
    }

    public void setBrowser(RssBrowser browser) {
        this.browser = browser;
    }

    private AppContext getClient() {
        return AppContext.instance();
    }

    /**
     * requestData uses this to decide whether a NEWS request goes to the fundamentals service or
     * only starts the aggregator.
     */
    private boolean isLiveData() {
        return getClient().settings().liveDataSetting().isEnabled();
    }

    private FundamentalsService getFundamentalsService() {
        return getClient().features().fundamentalsService();
    }

    private AlertService getAlertService() {
        return getClient().alertService();
    }

    /**
     * The contract field is set before the SelectionState is built, and registration with the
     * services comes last, so any callback that arrives during registration finds every listener
     * field already assigned.
     */
    public CompanyFundamentalsManager() {
        fundamentalsListener = new ChildRegistry(this);
        ratiosListener = new CurrencyListener(this);
        marketDataListener = new TooltipTextBuilder(this);
        marketWatchListener = new NewswireListener(this);
        shortTimer = TaskTimer.create(1000, new ShortTimerTask(this));
        longTimer = TaskTimer.create(5000, new LongTimerTask(this));
        fundamentalDataListener = new FundamentalsDataHandler(this);
        ratiosDataListener = new RatiosDataHandler(this);
        featureSelectorListener = new FeatureSelectionHandler(this);
        appConfigListener = new AppConfigHandler(this);
        timeoutListener = new ContractChangeHandler(this);
        aggregatorListener = new AggregatorHandler(this);
        statusListener = new FundamentalsStatusHandler(this);
        fundamentalsSubscriber = new FundamentalsSubscriberHandler(this);
        alertListener = new AlertHandler(this);
        tickListener = new AggregatorTickHandler(this);
        logger = new Logger(CompanyFundamentalsManager.class);
        scans = new ArrayList();
        rssEventListener = aggregatorService().newsSubscriber();
        ticksHandler = new ContractTickHandler(this);
        contract = Contract2.EMPTY;
        loader = new SelectionState(this);
        getClient().featureSelector().addListener(featureSelectorListener);
        getClient().features().fundamentalsService().addSubscriber(fundamentalsSubscriber);
        getAlertService().addListener(alertListener);
        getClient().appConfig().addPropertyChangeListener(appConfigListener);
    }

    /**
     * Call only while an aggregator subscription exists. With 12 items the first 10 are copied
     * into a new list; with 7 the subscription's own list is returned as is.
     */
    public List getTopItems() {
        List topItems = aggregatorSubscription.items();
        if (topItems != null && aggregatorSubscription.items().size() > MAX_SHOWN_ITEMS) {
            topItems = new ArrayList();
            for (int j = 0; j < MAX_SHOWN_ITEMS; ++j) {
                topItems.add(aggregatorSubscription.items().get(j));
            }
        } else {
            topItems = aggregatorSubscription.items();
        }
        return topItems;
    }

    public boolean isState(MarketState marketState) {
        return getMarketState() == marketState;
    }

    /**
     * Compares the raw market state id with the given int, unlike isState, which compares
     * MarketState objects.
     */
    public boolean matchesPriceFlag(int priceFlag) {
        return getMarketState().id() == priceFlag;
    }

    /**
     * Reads the description from the contract on each call and replaces the cached one.
     */
    public Description loadDescription() {
        description = getContract().description();
        return description;
    }

    /**
     * Two empty contracts count as the same; otherwise only contract ids are compared. For
     * example, a different Contract2 object with the current id 42 matches, so switchContract does
     * nothing.
     */
    public boolean isSameContract(Contract2 newContract) {
        if (Contract2.isEmpty(newContract)) {
            return Contract2.isEmpty(contract);
        }
        return newContract.contractId() == contract.contractId();
    }

    /**
     * Loads the target state only when it differs from the current one; MarketStateHandler
     * receives the result.
     */
    public void ensureState(MarketState target) {
        if (!isState(target)) target.load(new MarketStateHandler(this));
    }

    /**
     * For an empty contract, the listeners are notified here even when switchContract returned
     * early because the contract was already empty; when it did switch, they receive these masks a
     * second time.
     */
    public void updateContract(Contract2 newContract) {
        if (Contract2.isEmpty(newContract)) {
            switchContract(Contract2.EMPTY);
            notifyListeners(1);
            if (loader.currentType() == DataStatus.NONE) return;
            notifyListeners(loader.currentType().updateMask());
            return;
        }
        switchContract(newContract);
    }

    /**
     * Does nothing for the same contract. Otherwise the old data, ratios, tick and aggregator
     * listeners are removed while the field still refers to the old contract, because those
     * methods act on that field. The caches are cleared only after the swap, so no data from the
     * old contract survives it.
     */
    private void switchContract(Contract2 target) {
        if (isSameContract(target)) return;
        removeTicks2();
        loadRatios();
        removeTicks();
        stopAggregator();
        // The logger is detached from the old contract and attached to the new one; an empty
        // contract takes neither call.
        if (!Contract2.isEmpty(contract)) contract.detach(logger);
        contract = target;
        if (!Contract2.isEmpty(contract)) contract.attach(logger);
        // Resetting to the sentinels makes hasValue report no data until fresh results arrive for
        // the new contract.
        fundamentalData = FundamentalsData.UNSET;
        ratios = RatiosSet.UNSET;
        ratioHtml.clear();
        unavailableTypes.clear();
        unavailableItems.clear();
        pendingTypes.clear();
        pendingItems.clear();
        valuesByType.clear();
        notifyListeners(1);
        DataStatus status = loader.currentType();
        // With no selected type, the loader is flushed instead of reloaded and no type mask is
        // sent.
        if (status == DataStatus.NONE) {
            flushLoader();
            return;
        }
        loader.reload();
        notifyListeners(status.updateMask());
    }

    /**
     * Removes every registration made in the constructor, plus the status listener, then releases
     * the contract-bound listeners in the same order switchContract uses.
     */
    public void dispose() {
        synchronized (listeners) {
            listeners.clear();
        }
        getClient().appConfig().removePropertyChangeListener(appConfigListener);
        getFundamentalsService().removeStatusListener(statusListener);
        getFundamentalsService().removeSubscriber(fundamentalsSubscriber);
        getClient().featureSelector().removeListener(featureSelectorListener);
        getAlertService().removeListener(alertListener);
        removeTicks2();
        loadRatios();
        removeTicks();
        stopAggregator();
    }

    void flushLoader() {
        loader.flush();
    }

    /**
     * Always stores the values under DataStatus.SUMMARY, whatever status they come from.
     */
    void loadValues(DataStatus fromStatus, Map values) {
        loader.setValues(DataStatus.SUMMARY, fromStatus, values);
    }

    void resetValues() {
        loader.reset(DataStatus.SUMMARY, DataStatus.SUMMARY.defaultValue());
    }

    /**
     * Listeners get mask 51 first; the loader is flushed only when the feature selector lacks one
     * or more keys of the current selection.
     */
    private void onFeaturesChanged() {
        notifyListeners(51);
        FeatureKey[] keys = loader.selection().keys();
        if (!getClient().featureSelector().hasAll(keys)) flushLoader();
    }

    /**
     * Builds one SectionItem per section that passes its type's test. Similar products need a
     * delivered scan and a scan response, contract sections need contract support, details
     * sections need eligible details, market data is hidden while the section restriction is set,
     * and every other type is always shown.
     */
    FundamentalItem[] getVisibleItems() {
        if (sections == null) return EMPTY_ITEMS;
        ArrayList visible = new ArrayList();
        for (FundamentalSection section : (Iterable<FundamentalSection>) sections) {
            DataStatus type = section.type();
            boolean visibleNow;
            if (type == DataStatus.SIMILAR_PRODUCTS) {
                if (findScan(section) != SimilarProductsScan.NONE && scanResponse != null) {
                    visible.add(new SectionItem(section));
                }
                continue;
            }
            type = section.type();
            if (type == DataStatus.CONTRACT_SECTION) {
                visibleNow = contract.isSectionSupported();
                if (visibleNow) visible.add(new SectionItem(section));
                continue;
            }
            type = section.type();
            if (type == DataStatus.DETAILS_SECTION) {
                visibleNow = contract.details().isEligible();
                if (visibleNow) visible.add(new SectionItem(section));
                continue;
            }
            type = section.type();
            if (type == DataStatus.MARKET_DATA) {
                visibleNow = getClient().settings().sectionRestriction().isSet();
                // Inverted test: this section is added only when the restriction is not set.
                if (!visibleNow) visible.add(new SectionItem(section));
                continue;
            }
            visible.add(new SectionItem(section));
        }

        return (FundamentalItem[]) visible.toArray(new FundamentalItem[visible.size()]);
    }

    /**
     * Returns false when no sections have been delivered and stops at the first section of the
     * type.
     */
    public boolean hasSection(DataStatus type) {
        boolean found = false;
        if (sections == null) return false;
        for (FundamentalSection section : (Iterable<FundamentalSection>) sections) {
            if (section.type() != type) continue;
            found = true;
            break;
        }
        return found;
    }

    /**
     * Requires non-null sections. Scans from the previous sections are discarded, and one scan is
     * requested per similar-products section; each result comes back through deliverScan into
     * addScan, which notifies again with the same mask.
     */
    private void setSections(ActiveSections sections) {
        this.sections = sections;
        scans.clear();

        for (FundamentalSection section : (Iterable<FundamentalSection>) this.sections) {
            if (section.type() == DataStatus.SIMILAR_PRODUCTS) {
                getClient().features().similarProducts().requestScan(section, new SimilarProductsHandler(this));
            }
        }
        notifyListeners(60);
    }

    private void addScan(SimilarProductsScan scan) {
        scans.add(scan);
        notifyListeners(60);
    }

    /**
     * Linear search by section id; returns SimilarProductsScan.NONE when no scan for that section
     * has arrived yet.
     */
    private SimilarProductsScan findScan(FundamentalSection section) {
        SimilarProductsScan found = SimilarProductsScan.NONE;

        for (SimilarProductsScan candidate : (List<SimilarProductsScan>) scans) {
            if (section.id() == candidate.sectionId()) {
                found = candidate;
                break;
            }
        }
        return found;
    }

    /**
     * A type-level failure marks every item of that type; the item set is checked only when the
     * type is not marked and an item is given.
     */
    public boolean isUnavailable(DataStatus type, FundamentalItem item) {
        boolean unavailable = unavailableTypes.contains(type);
        if (!unavailable && item != null) {
            unavailable = unavailableItems.contains(item);
        }
        return unavailable;
    }

    public boolean isPending(DataStatus type, FundamentalItem item) {
        boolean pending = pendingTypes.contains(type);
        if (!pending && item != null) {
            pending = pendingItems.contains(item);
        }
        return pending;
    }

    /**
     * The item argument is ignored. Ratios count as present once a set has been delivered, market
     * watch types once a value is stored, and every other type once fundamentalData holds an entry
     * for it.
     */
    public boolean hasValue(DataStatus type, FundamentalItem item) {
        boolean has;
        if (type == DataStatus.RATIOS) {
            has = ratios != null && ratios != RatiosSet.UNSET;
            return has;
        }
        if (type != DataStatus.MARKET_WATCH && type != DataStatus.MARKET_WATCH_EXTENDED) {
            has = fundamentalData != null && fundamentalData != FundamentalsData.UNSET && fundamentalData.get(type) != null;
            return has;
        }

        has = valuesByType.get(type) != null;
        return has;
    }

    /**
     * NEWS with live data disabled only starts the aggregator and returns. Market watch types go
     * to the market watch service and are not added to pendingTypes. A NEWS request also requests
     * MARKET_DATA first through a separate listener.
     */
    public void requestData(DataStatus type, FundamentalItem item) {
        if (type == DataStatus.NEWS) {
            if (!isLiveData()) {
                startAggregator();
                return;
            }
        }
        if (!isActive()) return;
        dirty = true;
        if (type == DataStatus.MARKET_WATCH || type == DataStatus.MARKET_WATCH_EXTENDED) {
            getClient().features().marketWatchService().request(getMarketState(), getLocalSymbol(), type.source(), marketWatchListener);
        } else {
            pendingTypes.add(type);
            if (type == DataStatus.RATIOS) {
                getClient().ratiosService().request(contract, ratiosListener);
            } else {
                if (type == DataStatus.NEWS) {
                    getClient().dataServices().fundamentals().request(getMarketState(), DataStatus.MARKET_DATA, marketDataListener);
                }
                getClient().dataServices().fundamentals().request(getMarketState(), type, fundamentalsListener);
            }
        }
        // handlers may already have cleared the flag through setDirty
        if (dirty) notifyListeners(50);
    }

    /**
     * When the market state already carries a summary, listeners are notified with mask 2 and no
     * request is sent.
     */
    public void requestDescription() {
        MarketState marketState;
        if (!isActive()) return;

        marketState = getMarketState();
        if (marketState.summary() != null) {
            notifyListeners(2);
            return;
        }
        getClient().dataServices().descriptions().request(contract, new DescriptionHandler(this));
    }

    /**
     * Results for a different contract are dropped. A null or UNSET set is logged and marks ratios
     * unavailable. A new set replaces the old one and gets the data listener if ratios are
     * requested. The HTML is rebuilt and listeners notified even when the same set arrives again.
     */
    private void applyRatios(Contract2 forContract, RatiosSet ratiosSet) {
        RatiosSet newRatios;
        if (!isSameContract(forContract)) return;
        pendingTypes.remove(DataStatus.RATIOS);
        if (ratiosSet == null || ratiosSet == RatiosSet.UNSET) {
            StringUtils.err("Received null ratios:" + ratiosSet);
            markRatiosUnavailable(forContract, "Null ratios:" + ratiosSet);
            return;
        }

        if (this.ratios != ratiosSet) {
            newRatios = ratiosSet;
            if (newRatios == null) newRatios = RatiosSet.UNSET;
            this.ratios = newRatios;

            updateRatios();
        }

        rebuildHtml();

        notifyListeners(DataStatus.RATIOS.updateMask());
    }

    /**
     * The rebuild clears ratioHtml, so while ratios are still UNSET the map stays empty and
     * getValueText falls back to RatiosHtml only.
     */
    private void markRatiosUnavailable(Contract2 forContract, String cause) {
        if (!isSameContract(forContract)) return;

        StringUtils.log("Fundamental Ratios  not available for:" + contract + " reason:" + cause);
        unavailableTypes.add(DataStatus.RATIOS);

        rebuildHtml();

        notifyListeners(DataStatus.RATIOS.updateMask());
    }

    public void setRatiosRequested(boolean flag) {
        this.ratiosRequested = flag;
    }

    /**
     * Attaches with QUIET priority, and only when a set has been delivered and the view has
     * requested ratios.
     */
    private void updateRatios() {
        if (RatiosSet.isUnset(ratios)) return;
        if (ratiosRequested) {
            ratios.addListener(ratiosDataListener, FundamentalRatios$FundamentalRatiosPriority.QUIET);
        }
    }

    /**
     * Detaches the ratios data listener from the current set; a no-op while ratios are UNSET.
     */
    private void loadRatios() {
        RatiosSet r = ratios;
        if (RatiosSet.isUnset(r)) return;
        r = ratios;
        r.removeListener(ratiosDataListener);
    }

    /**
     * Keeps the ratios listener attached only while the selected type uses ratios, and detaches it
     * otherwise.
     */
    void refreshOnType() {
        if (loader.currentType().usesRatios()) {
            updateRatios();
            return;
        }
        loadRatios();
    }

    /**
     * Ties both the ratios listener and the news aggregator to the active flag; deactivating
     * releases both.
     */
    public void setActive(boolean active) {
        setRatiosRequested(active);
        if (active) {
            updateRatios();
            startAggregator();
            return;
        }
        loadRatios();
        stopAggregator();
    }

    /**
     * Uses the FROZEN view when the contract's prices are frozen and REGULAR otherwise, and keeps
     * only HTML items. An item with key K and text T is stored as K mapped to "<html>T</html>".
     */
    private void rebuildHtml() {
        ratioHtml.clear();
        if (RatiosSet.isUnset(ratios)) return;

        DescriptionItem[] items = ratios.view(!contract.prices().isFrozen() ? TopView.REGULAR : TopView.FROZEN).items();
        for (int i = 0; i < items.length; ++i) {
            DescriptionItem item = items[i];
            if (item instanceof HtmlDescriptionItem) {
                HtmlDescriptionItem htmlItem = (HtmlDescriptionItem) items[i];
                ratioHtml.put(htmlItem.field().key(), "<html>" + htmlItem.text() + "</html>");
            }
        }
    }

    /**
     * Returns null unless the selected type uses ratios; a RatiosHtml entry takes precedence over
     * the text built from the current set.
     */
    public String getValueText(String key) {
        if (!loader.currentType().usesRatios()) return null;
        String text = RatiosHtml.lookup(key);
        if (text == null) {
            text = (String) ratioHtml.get(key);
        }
        return text;
    }

    /**
     * Ignored if the market state changed since the request. A new data object (null becomes
     * UNSET) gets the data listener, while a repeated delivery of the same object is not
     * registered twice; listeners are notified either way.
     */
    private void applyFundamentals(MarketState forMarketState, DataStatus type, FundamentalsData data) {
        if (!isState(forMarketState)) return;
        pendingTypes.remove(type);
        FundamentalsData newData;
        if (fundamentalData != data) {
            newData = data;
            if (newData == null) newData = FundamentalsData.UNSET;
            fundamentalData = newData;
            fundamentalData.addListener(fundamentalDataListener);
        }

        notifyListeners(type.updateMask());
    }

    /**
     * Marks the whole type unavailable for the current market state, not just one item.
     */
    private void applyFundamentalsError(MarketState forMarketState, DataStatus type, String cause) {
        if (!isState(forMarketState)) return;

        StringUtils.log("Fundamentals " + type + " not available for:" + contract + " reason:" + cause);
        unavailableTypes.add(type);

        notifyListeners(type.updateMask());
    }

    /**
     * Detaches the data listener from the current fundamentals data; a no-op for null or UNSET.
     */
    private void removeTicks2() {
        FundamentalsData data;
        if (fundamentalData == null) return;

        data = fundamentalData;
        if (data == FundamentalsData.UNSET) return;
        data = fundamentalData;
        data.removeListener(fundamentalDataListener);
    }

    /**
     * Like addTicks below, it acts only while active, so the subscribe and unsubscribe calls match
     * for the same contract.
     */
    private void removeTicks() {
        if (!isActive()) return;

        contract.genericTicks().unsubscribe(TorleRelRegistry.FUNDAMENTALS, ticksHandler);
    }

    private void addTicks() {
        if (!isActive()) return;

        contract.genericTicks().subscribe(TorleRelRegistry.FUNDAMENTALS, ticksHandler);
    }

    /**
     * Requires a browser set through setBrowser. Returns early when a subscription already matches
     * the contract's market state. Otherwise it registers the change listener, three tick
     * subscriptions and a last-price request, then subscribes to the feed.
     */
    private void startAggregator() {
        if (!isActive()) return;

        if (aggregatorSubscription != null) {
            if (aggregatorSubscription.matches(contract.marketState())) return;
        }

        contract.addChangeListener(timeoutListener, 6);
        contract.genericTicks().subscribe(TorleRelRegistry.FUNDAMENTALS, tickListener);
        contract.genericTicks().subscribe(TorleRelRegistry.NEWS, tickListener);
        contract.genericTicks().subscribe(TorleRelRegistry.EVENTS, tickListener);
        contract.prices().request(PriceType.LAST, 4000, new LastPriceHandler(this));
        FeedManager feedManager = getBrowser().feedManager();
        aggregatorSubscription = feedManager.subscribe(contract, AggregatorSource.FUNDAMENTALS, aggregatorListener);
        feedManager.register(rssEventListener, contract);
    }

    /**
     * Undoes startAggregator. Feed unregistration and destroy run only when a subscription exists,
     * and nulling it lets a later start subscribe again.
     */
    private void stopAggregator() {
        if (!isActive()) return;
        contract.removeChangeListener(timeoutListener);
        contract.genericTicks().unsubscribe(TorleRelRegistry.FUNDAMENTALS, tickListener);
        contract.genericTicks().unsubscribe(TorleRelRegistry.NEWS, tickListener);
        contract.genericTicks().unsubscribe(TorleRelRegistry.EVENTS, tickListener);
        if (aggregatorSubscription != null) {
            getBrowser().feedManager().unregister(rssEventListener, contract);
            aggregatorSubscription.destroy();
            aggregatorSubscription = null;
        }
    }

    /**
     * Returns the first DataStatus in ALL whose source equals the given one, or NONE for null or
     * no match.
     */
    private DataStatus typeForSource(ReportType source) {
        DataStatus type = DataStatus.NONE;
        if (source != null) {
            for (DataStatus candidate : DataStatus.ALL) {
                if (candidate.source() == source) {
                    type = candidate;
                    break;
                }
            }
        }
        return type;
    }

    /**
     * Dropped if the market state changed. The raw value is formatted by the market watch service
     * before being stored, so getHtmlFor returns the formatted form.
     */
    private void onValueLoaded(MarketState forMarketState, DataStatus type, String val) {
        if (!isState(forMarketState)) return;

        pendingItems.remove(type);
        Object mapped = getClient().features().marketWatchService().format(type.source(), val);
        valuesByType.put(type, mapped);
        notifyListeners(type.updateMask());
    }

    private void onMarketWatchError(MarketState forMarketState, DataStatus type, String cause) {
        if (!isState(forMarketState)) return;

        StringUtils.log("Market watch " + type + " not available for:" + contract + " reason:" + cause);
        unavailableTypes.add(type);
        notifyListeners(type.updateMask());
    }

    // Listener management
    public void addListener(FundamentalsUpdateListener listener) {
        synchronized (listeners) {
            listeners.add(listener);
        }
    }

    public void removeListener(FundamentalsUpdateListener listener) {
        synchronized (listeners) {
            listeners.remove(listener);
        }
    }

    /**
     * When the flags equal the SUMMARY id, the ratios listener is realigned with the selected type
     * first. Listeners are called on a copy taken under the lock, so they can add or remove
     * listeners during the callback, and the lock is not held while they run.
     */
    public void notifyListeners(int flags) {
        if (flags == DataStatus.SUMMARY.id()) {
            refreshOnType();
        }
        List snapshot;
        synchronized (listeners) {
            snapshot = new ArrayList(listeners);
        }

        FundamentalsEvent2 event = new FundamentalsEvent2(this, flags, !contract.prices().isFrozen() ? TopView.REGULAR : TopView.FROZEN);
        for (FundamentalsUpdateListener listener : (List<FundamentalsUpdateListener>) snapshot) {
            listener.onUpdate(event);
        }
        SwingUiUtils.hideTooltips();
    }

    // Access for the handler classes of this package
    static boolean setDirty(CompanyFundamentalsManager manager, boolean dirty) {
        manager.dirty = dirty;
        return dirty;
    }

    /**
     * These package-level statics let the handler classes reach private members; each one only
     * forwards, so the contract and market state checks of the private methods still apply.
     */
    static void deliverFundamentals(CompanyFundamentalsManager manager, MarketState forMarketState, DataStatus type, FundamentalsData data) {
        manager.applyFundamentals(forMarketState, type, data);
    }

    static void deliverFundamentalsError(CompanyFundamentalsManager manager, MarketState forMarketState, DataStatus type, String cause) {
        manager.applyFundamentalsError(forMarketState, type, cause);
    }

    static void deliverRatios(CompanyFundamentalsManager manager, Contract2 forContract, RatiosSet ratiosSet) {
        manager.applyRatios(forContract, ratiosSet);
    }

    static void deliverRatiosError(CompanyFundamentalsManager manager, Contract2 forContract, String cause) {
        manager.markRatiosUnavailable(forContract, cause);
    }

    static DataStatus resolveType(CompanyFundamentalsManager manager, ReportType source) {
        return manager.typeForSource(source);
    }

    static void deliverMarketWatchValue(CompanyFundamentalsManager manager, MarketState forMarketState, DataStatus type, String val) {
        manager.onValueLoaded(forMarketState, type, val);
    }

    static void deliverMarketWatchError(CompanyFundamentalsManager manager, MarketState forMarketState, DataStatus type, String cause) {
        manager.onMarketWatchError(forMarketState, type, cause);
    }

    static FundamentalsData fundamentalDataOf(CompanyFundamentalsManager manager) {
        return manager.fundamentalData;
    }

    static SelectionState loaderOf(CompanyFundamentalsManager manager) {
        return manager.loader;
    }

    static TaskTimer shortTimerOf(CompanyFundamentalsManager manager) {
        return manager.shortTimer;
    }

    static RatiosSet ratiosOf(CompanyFundamentalsManager manager) {
        return manager.ratios;
    }

    static Contract2 contractOf(CompanyFundamentalsManager manager) {
        return manager.contract;
    }

    static void notifyFeaturesChanged(CompanyFundamentalsManager manager) {
        manager.onFeaturesChanged();
    }

    static AppContext clientOf(CompanyFundamentalsManager manager) {
        return manager.getClient();
    }

    static void enableTicks(CompanyFundamentalsManager manager) {
        manager.addTicks();
    }

    static void enableAggregator(CompanyFundamentalsManager manager) {
        manager.startAggregator();
    }

    static TaskTimer longTimerOf(CompanyFundamentalsManager manager) {
        return manager.longTimer;
    }

    static void deliverSections(CompanyFundamentalsManager manager, ActiveSections sections) {
        manager.setSections(sections);
    }

    static FundamentalsStatusListener statusListenerOf(CompanyFundamentalsManager manager) {
        return manager.statusListener;
    }

    static FundamentalsService fundamentalsServiceOf(CompanyFundamentalsManager manager) {
        return manager.getFundamentalsService();
    }

    static void changeContract(CompanyFundamentalsManager manager, Contract2 target) {
        manager.switchContract(target);
    }

    static ScanParameterResponse scanResponseOf(CompanyFundamentalsManager manager) {
        return manager.scanResponse;
    }

    /**
     * Returns the response it stored, mirroring setDirty.
     */
    static ScanParameterResponse setScanResponse(CompanyFundamentalsManager manager, ScanParameterResponse scanResponse) {
        manager.scanResponse = scanResponse;
        return scanResponse;
    }

    static void deliverScan(CompanyFundamentalsManager manager, SimilarProductsScan scan) {
        manager.addScan(scan);
    }

    // Names the views use for the members above

    private final feature.rss.browser.NewsBrowserFactory newsFactory = new feature.rss.browser.NewsBrowserFactory();
    /**
     * Held only for the views; the manager itself never reads it.
     */
    private jclient.Instrument2 instrument;

    public SelectionState getSelectionState() {
        return loader;
    }

    /** The selection state; the same as getSelectionState. */
    public SelectionState getState() {
        return getSelectionState();
    }

    /** The selection state under the name the strips use for it. */
    public SelectionState getProductModel() {
        return loader;
    }

    public boolean hasContract() {
        return !Contract2.isEmpty(contract);
    }

    public String getExchange() {
        return hasContract() ? contract.getExchange() : null;
    }

    public String getSymbol() {
        return hasContract() ? contract.symbol() : null;
    }

    /** The title of the fundamentals tab: the symbol, or nothing without a contract. */
    public String getTitle() {
        String symbol = getSymbol();
        return symbol != null ? symbol : "";
    }

    public jclient.Instrument2 getInstrument() {
        return instrument;
    }

    public void setInstrument(jclient.Instrument2 instrument) {
        this.instrument = instrument;
    }

    public feature.rss.browser.NewsBrowserFactory getNewsFactory() {
        return newsFactory;
    }

    /**
     * The methods from here on are alternative names that forward unchanged to the members above.
     */
    public void request(DataStatus type, FundamentalItem item) {
        requestData(type, item);
    }

    public boolean isNotAvailable(DataStatus type, FundamentalItem item) {
        return isUnavailable(type, item);
    }

    public boolean isLoaded(DataStatus type, FundamentalItem item) {
        return hasValue(type, item);
    }

    public String getPageText(DataStatus type) {
        return getHtmlFor(type);
    }

    public String getLinkText(String key) {
        return getValueText(key);
    }

    /** The company info comes with the contract's description. */
    public void requestCompanyInfo() {
        requestDescription();
    }

    /** @return the request of the current selection, the selection state */
    public SelectionState getRequest() {
        return loader;
    }

    /** Whether the data of the selected type is there. */
    public boolean isLoaded() {
        // Unlike the two-argument isLoaded, which checks the caches, this asks the selection state
        // whether the selected type has data.
        return loader.hasData();
    }

    /**
     * Same timer as longTimerOf returns.
     */
    static TaskTimer getLongTimer(CompanyFundamentalsManager manager) {
        return manager.longTimer;
    }
}
