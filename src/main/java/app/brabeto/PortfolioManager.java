/*
 * Holds, as an eager singleton, the real ibPortfolio, the virtual portfolios keyed by name, a
 * DataCache used as a fallback lookup, and two lazily built internal portfolios, quick PnL and
 * cloned. Virtual portfolios are created empty or loaded from parsed PortfolioData by
 * applyPortfolioData, can be merged or copied from other portfolios, and are written back through
 * PortfolioFileWriter. The cloned portfolio mirrors the ibPortfolio, AWAY and PENDING portfolios.
 * getClonedPortfolio registers PortfolioChangeListener on all three and links their risk data; the
 * listener rewrites positions and calls refreshClonedPortfolio on resets; clearClonedPortfolio
 * tears the clone down. Risk data for each portfolio is reached through PortfolioRegistry handles.
 */
package app.brabeto;

import com.ib.jolt.ref.interest.Currency;

import feature.selector.TradingFeatures;

import ia.jalvatra.RiskData;
import ia.jalvatra.JalvaTraRegistry;

import jalrotor.PortfolioType;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.swing.event.ChangeListener;

import jclient.AppContext;

import jutils.StringUtils;

import trader.portfolio.TraderSettings;

/**
 * Manager class for portfolios.
 * Maintains a map with name -> portfolio relations.
 * Also maintains the IB portfolio instance
 */
public class PortfolioManager {

    private static final PortfolioManager INSTANCE = new PortfolioManager();

    private Portfolio ibPortfolio;
    /**
     * Raw map from name to VirtualPortfolio. The key is the portfolio's name at the time it was
     * put, so renamePortfolio must rekey the entry after a name change.
     */
    private final Map portfolios = new HashMap();
    /**
     * Consulted by hasPortfolio and getPortfolio only after the map misses.
     */
    private DataCache dataCache = new DataCache();
    /**
     * Both internal portfolios stay null until first requested and go back to null when cleared.
     */
    private VirtualPortfolio quickPnLPortfolio = null;
    private VirtualPortfolio clonedPortfolio = null;
    /**
     * Shared by both internal portfolios and never reset, so each one built gets a new suffix: a
     * first quick PnL takes 0, a later clone 1, the next quick PnL 2.
     */
    private int quickPnLCounter = 0;
    /**
     * A single instance, so the listener added in getClonedPortfolio and refreshClonedPortfolio is
     * the same object that clearClonedPortfolio removes.
     */
    private ChangeListener changeListener = new PortfolioChangeListener(this);

    /**
     * Creates the manager with a new IB portfolio
     */
    private PortfolioManager() {
        ibPortfolio = new Portfolio(PortfolioType.IB);
    }

    public static PortfolioManager getInstance() {
        return INSTANCE;
    }

    public Portfolio getIbPortfolio() {
        return ibPortfolio;
    }

    /**
     * Lets the listener hear the IB portfolio's resets and position changes; it picks out those of
     * the contract and account it follows.
     */
    public void subscribe(javax.swing.event.ChangeListener listener, int conid, String accountId) {
        // The listener stays on the portfolio that is current now; setIbPortfolio does not move it
        // to a replacement.
        ibPortfolio.addPortfolioListener(listener);
        ibPortfolio.addPositionListener(listener);
    }

    public void setIbPortfolio(Portfolio ibPortfolio) {
        AppContext app = AppContext.instance();
        boolean riskActive = app.isRiskActive();
        // The clone is cleared before the field changes because clearClonedPortfolio detaches
        // listeners from getIbPortfolio(), which must still be the old portfolio. The registry is
        // suspended across the swap and resumed only if the check risk feature is enabled.
        if (riskActive) {
            clearClonedPortfolio();
            if (PortfolioRegistry.exists()) {
                PortfolioRegistry.instance().suspend();
            }

            this.ibPortfolio = ibPortfolio;
        } else {
            this.ibPortfolio = ibPortfolio;
        }

        if (riskActive && app.features().isEnabled(TradingFeatures.checkRiskFeature)) {
            PortfolioRegistry.instance().resume();
        }
    }

    public boolean hasPortfolio(String name) {
        // "My Portfolio" always names the ibPortfolio, whatever the map holds.
        if ("My Portfolio".equals(name)) {
            return true;
        }
        return portfolios.containsKey(name) || dataCache.contains(name);
    }

    public Portfolio getPortfolio(String name) {
        // Lookup order is "My Portfolio" to ibPortfolio, otherwise the map, and then the risk
        // cache for whatever is still null.
        Portfolio myPortfolio = "My Portfolio".equals(name) ? ibPortfolio : (Portfolio)portfolios.get(name);
        myPortfolio = myPortfolio != null ? myPortfolio : dataCache.getPortfolio(name);
        return myPortfolio;
    }

    public VirtualPortfolio getVirtualPortfolio(String name) {
        // Only the map is searched, so cached and real portfolios give null.
        return (VirtualPortfolio)portfolios.get(name);
    }

    /**
     * Matches by label, not by key. The first match in HashMap order wins, so with duplicate
     * labels the one returned is not fixed; a null name gives null.
     */
    public VirtualPortfolio findPortfolioByName(String name) {
        VirtualPortfolio result = null;
        if (name != null) {
            Iterator iterator = portfolios.values().iterator();
            while (iterator.hasNext()) {
                VirtualPortfolio pf = (VirtualPortfolio)iterator.next();
                if (name.equals(pf.getLabel())) {
                    result = pf;
                    break;
                }
            }
        }
        return result;
    }

    public List getPortfolioKeys() {
        // Returns a copy, so callers such as saveEditedPortfolios can iterate while the map
        // changes.
        return new ArrayList(portfolios.keySet());
    }

    public List getPortfolioNames() {
        List result = new ArrayList();
        for (Iterator iter = portfolios.values().iterator(); iter.hasNext();) {
            result.add(((VirtualPortfolio) iter.next()).getLabel());
        }
        return result;
    }

    /**
     * Replaces any portfolio already stored under the name, then gives its risk data the
     * ibPortfolio currency through initCurrency.
     */
    public VirtualPortfolio createPortfolio(String name) {
        VirtualPortfolio result = new VirtualPortfolio(name);
        portfolios.put(name, result);
        // set default currency
        initCurrency(PortfolioRegistry.instance().handleFor(result).model().riskData());
        return result;
    }

    public VirtualPortfolio createPortfolioFromFile(File file) {
        // Keyed by the absolute path, which also becomes the portfolio's name.
        VirtualPortfolio result = createPortfolio(file.getAbsolutePath());
        result.setFile(file);
        return result;
    }

    public void addPortfolio(VirtualPortfolio pf) {
        portfolios.put(pf.getName(), pf);
    }

    public void removePortfolio(String name) {
        VirtualPortfolio pf = (VirtualPortfolio) portfolios.get( name);
        if (pf == null) {
            return;
        }
        try {
            // The entry is removed even if clearPositions throws; the exception still reaches the
            // caller.
            pf.clearPositions();
        } finally {
            portfolios.remove( name);
        }
    }

    public void loadPortfolio(VirtualPortfolio portfolio, PortfolioData data) {
        // Checked only when assertions are enabled. Data is applied before the map entry is added,
        // so a failure while applying leaves the portfolio unregistered.
        assert !portfolio.isReal();
        applyPortfolioData(portfolio, data);
        portfolios.put(portfolio.getName(), portfolio);
        StringUtils.log("portfolio " + portfolio.getName() + " loaded");
    }

    /**
     * Needs getFile() to be set. Currency values come from the JalvaTraRegistry risk data of the
     * same name, and null is passed when none is registered.
     */
    public void savePortfolio(VirtualPortfolio portfolio) throws IOException {
        Map marketData = null;

        RiskData rd = JalvaTraRegistry.instance().riskData(portfolio.getName());
        if (rd != null) {
            marketData = rd.currencyValues();
        }
        PortfolioFileWriter.write(portfolio.getFile().getAbsolutePath(), portfolio, marketData);
    }

    public void copyPortfolioPositions(Portfolio from, VirtualPortfolio target) {
        // The target is emptied first, so it ends up with exactly the source positions, each a new
        // FxPosition carrying the source's info and copied fields.
        target.clearPositions();
        for (Iterator iterator = from.positions(); iterator.hasNext();) {
            FxPosition position = (FxPosition)iterator.next();
            FxPosition newPosition = new FxPosition(position.contractId(), position.quantity());
            newPosition.setInfo(position.info());
            newPosition.copyFrom(position);
            target.addPosition(newPosition);
        }
    }

    public void mergePortfolios(Portfolio from, VirtualPortfolio to, float scaleTo, float scaleFrom) {
        // merge positions
        for (Iterator iterator = from.positions(); iterator.hasNext();) {
            FxPosition position = (FxPosition)iterator.next();
            FxPosition toPosition = to.position(position.contractId());
            // Positions of a real source that are not included are skipped; from a virtual source,
            // every position merges.
            if (from.isReal() && !position.isIncluded()) {
                continue;
            }

            if (toPosition == null) {
                FxPosition newPosition = new FxPosition(position.contractId(), scaleTo * position.quantity());
                newPosition.copyFrom(position);
                to.addPosition(newPosition);
            } else {
                // The new quantity is scaleTo times the incoming quantity plus scaleFrom times the
                // existing one: scaleTo 1, scaleFrom 0.5, 10 incoming and 4 held give 12.
                toPosition.setQuantity(scaleTo * position.quantity() + scaleFrom * toPosition.quantity());
                to.updatePosition(toPosition);
            }
        }
        // merge risk data
        RiskData fromRiskData = PortfolioRegistry.instance().handleFor(from).model().riskData();
        Map fromMarketData = fromRiskData.currencyValues();
        RiskData toRiskData = PortfolioRegistry.instance().handleFor(to).model().riskData();
        // Each currency value of the source combines the same way; currencies present only in the
        // target keep their values.
        for (Iterator iterator = fromMarketData.entrySet().iterator(); iterator.hasNext();) {
            Map.Entry entry = (Map.Entry)iterator.next();
            Currency currency = (Currency)entry.getKey();
            double margin = toRiskData.value(currency);
            toRiskData.setValue(currency, ((Double)entry.getValue()).doubleValue() * scaleTo + scaleFrom * margin, fromRiskData.details(currency));
        }
    }

    public void clearPortfolios() {
        // Only the map is cleared; the risk cache and the internal portfolios are untouched.
        portfolios.clear();
    }

    /**
     * Saves every portfolio whose positions have been edited,
     * assigning a default file where none is set.
      */
    public void saveEditedPortfolios() {
        List names = getPortfolioKeys();
        for (Iterator iter = names.iterator(); iter.hasNext();) {
            String name = (String) iter.next();
            VirtualPortfolio pf = (VirtualPortfolio) getVirtualPortfolio(name);
            if (pf.hasPositionEdited()) {
                try {
                    StringUtils.log("Saving changed IA what-if: " + pf.getName());
                    File file = pf.getFile();
                    // The default file is under dataDirectory, plus "rnpfs" when the environment
                    // uses a subfolder, and is named after the portfolio with the
                    // PortfolioFileFilter default name as suffix.
                    if (file == null) {
                        AppContext app = AppContext.instance();
                        String path = app.environment().usesSubfolder() ? app.dataDirectory() + "rnpfs" : app.dataDirectory();
                        pf.setFile(new File(path, pf.getName() + "." + PortfolioFileFilter.defaultFileName()));
                    }
                    savePortfolio(pf);
                } catch (IOException e) {
                    StringUtils.logException(e);
                }
            }
        }
    }

    /**
     * Called after pf's name has changed: moves the entry from oldName to the new name and renames
     * the JalvaTraRegistry entry. A portfolio already stored under the new name is replaced.
     */
    void renamePortfolio(String oldName) {
        VirtualPortfolio pf = (VirtualPortfolio) portfolios.get( oldName);
        if (pf == null) {
            return;
        }
        portfolios.remove( oldName);
        portfolios.put( pf.getName(), pf);
        JalvaTraRegistry.instance().rename( oldName, pf.getName());
    }

    public DataCache getRiskCache() {
        return dataCache;
    }

    /**
     * Synchronized, so concurrent first calls create one portfolio.
     */
    public synchronized VirtualPortfolio getQuickPnLPortfolio() {
        if (quickPnLPortfolio == null)
            quickPnLPortfolio = new VirtualPortfolio( "@$$$QuickPnLPortfolio$$$@@" + quickPnLCounter++, true);
        return quickPnLPortfolio;
    }

    public VirtualPortfolio getClonedPortfolio() {
        // Built only while the registry is active; otherwise null is returned until a later call
        // finds it active.
        if (clonedPortfolio == null && PortfolioRegistry.instance().isActive()) {
            clonedPortfolio = new VirtualPortfolio( "@$$$ClonedLPortfolio$$$@@" + quickPnLCounter++, true);
            // Registered on each source both as a portfolio listener, for resets, and as a
            // position listener.
            getIbPortfolio().addPortfolioListener(changeListener);
            PortfolioType.AWAY.portfolio().addPortfolioListener(changeListener);
            PortfolioType.PENDING.portfolio().addPortfolioListener(changeListener);
            getIbPortfolio().addPositionListener(changeListener);
            PortfolioType.AWAY.portfolio().addPositionListener(changeListener);
            PortfolioType.PENDING.portfolio().addPositionListener(changeListener);
            // set currency
            int viewType = AppContext.instance().preferences().portfolioPreferences().positionMode();
            // Mode 0 copies only the ibPortfolio currency. Any other mode links each source's risk
            // data to the clone and adds its currency values.
            if (viewType == 0) {
                syncPortfolioCurrency(getIbPortfolio(), clonedPortfolio, true);
            } else {
                syncPortfolioCurrency(getIbPortfolio(), clonedPortfolio, false);
                syncPortfolioCurrency(PortfolioType.AWAY.portfolio(), clonedPortfolio, false);
                syncPortfolioCurrency(PortfolioType.PENDING.portfolio(), clonedPortfolio, false);
            }
        }
        return clonedPortfolio;
    }

    public void clearClonedPortfolio() {
        if (clonedPortfolio == null)
            return;
        // Only position listeners are removed. Portfolio listeners stay, and
        // PortfolioChangeListener ignores their events once the field is null.
        PortfolioRegistry.instance().handleFor(clonedPortfolio).shutdown();
        getIbPortfolio().removePositionListener(changeListener);
        PortfolioType.AWAY.portfolio().removePositionListener(changeListener);
        PortfolioType.PENDING.portfolio().removePositionListener(changeListener);
        copyRiskData(getIbPortfolio(), clonedPortfolio);
        copyRiskData(PortfolioType.AWAY.portfolio(), clonedPortfolio);
        copyRiskData(PortfolioType.PENDING.portfolio(), clonedPortfolio);
        clonedPortfolio = null;
    }

    /** Check Risk is off: its cloned and quick PnL portfolios are torn down. */
    public void disableRiskCheck() {
        clearClonedPortfolio();
        clearQuickPnLPortfolio();
    }

    /**
     * The counter is not reset, so the next quick PnL portfolio gets a new name.
     */
    public void clearQuickPnLPortfolio() {
        if (quickPnLPortfolio == null)
            return;
        PortfolioRegistry.instance().handleFor(quickPnLPortfolio).shutdown();
        quickPnLPortfolio = null;
    }

    public void refreshClonedPortfolio() {
        if (clonedPortfolio == null)
            return;
        // Positions are only cleared here; they come back as PortfolioChangeListener receives
        // position events from the sources.
        clonedPortfolio.clearPositions();
        getIbPortfolio().addPositionListener(changeListener);
        PortfolioType.AWAY.portfolio().addPositionListener(changeListener);
        PortfolioType.PENDING.portfolio().addPositionListener(changeListener);
        // Risk data is copied from each source before currencies are synced, in the same
        // mode-dependent way as getClonedPortfolio.
        copyRiskData(getIbPortfolio(), clonedPortfolio);
        copyRiskData(PortfolioType.AWAY.portfolio(), clonedPortfolio);
        copyRiskData(PortfolioType.PENDING.portfolio(), clonedPortfolio);
        // set currency
        int viewType = AppContext.instance().preferences().portfolioPreferences().positionMode();
        if (viewType == 0) {
            syncPortfolioCurrency(getIbPortfolio(), clonedPortfolio, true);
        } else {
            syncPortfolioCurrency(getIbPortfolio(), clonedPortfolio, false);
            syncPortfolioCurrency(PortfolioType.AWAY.portfolio(), clonedPortfolio, false);
            syncPortfolioCurrency(PortfolioType.PENDING.portfolio(), clonedPortfolio, false);
        }
    }

    private void applyPortfolioData(VirtualPortfolio portfolio, PortfolioData data) {
        List positions = data.positions();
        JalvaTraRegistry.instance().setPositionCount(portfolio.getName(), Integer.valueOf(positions.size()));
        RiskHandle riskHandle = PortfolioRegistry.instance().handleFor(portfolio);
        Map marketData = data.marketData();
        RiskData riskData = riskHandle.model().riskData();
        // The base currency falls back from the data's value to the account base currency when
        // trader settings are available, then to USD.
        String baseCurrency = data.baseCurrency();
        if (baseCurrency == null) {
            baseCurrency = AppContext.instance().traderSettings().isAvailable() ? AppContext.instance().traderSettings().account().baseCurrencyCode() : null;
            if (baseCurrency == null) {
                baseCurrency = "USD";
                StringUtils.log("Use USD as base currency for virtual pf" + portfolio.getName());
            }
        }
        riskData.setBaseCurrency(new Currency(baseCurrency));

        for (Iterator iterator = marketData.entrySet().iterator(); iterator.hasNext(); ) {
            Map.Entry entry = (Map.Entry) iterator.next();
            String currency = (String) entry.getKey();
            // The "BASE" entry is skipped; every other key is read as a currency code mapped to a
            // Double value.
            if (!"BASE".equals(currency)) {
                riskData.putValue(new Currency(currency), ((Double)entry.getValue()).doubleValue());
            }
        }
        // Positions go one by one into the portfolio and then, as the same list, to the risk
        // handle.
        for (Iterator iterator = positions.iterator(); iterator.hasNext(); ) {
            FxPosition position = (FxPosition) iterator.next();
            portfolio.addPosition(position);
        }
        riskHandle.loadPositions(positions);
    }

    /**
     * Sets the currency of the target risk data from the source portfolio and,
     * unless copy is set, links the source risk data to the target and adds its values.
     */
    private void syncPortfolioCurrency(Portfolio fromPf, Portfolio toPf, boolean copy) {
        RiskData fromRiskData = PortfolioRegistry.instance().handleFor(fromPf).model().riskData();
        RiskData toRiskData = PortfolioRegistry.instance().handleFor(toPf).model().riskData();
        Map fromCerracy = null;
        // Linking happens before the source values are read, and only when not copying.
        if (!copy) {
            fromRiskData.linkTo(toRiskData);
            fromCerracy = fromRiskData.currencyValues();
        }

        Currency currency = fromRiskData.currency();
        // Fallback is the account base currency when trader settings are available, else
        // Currency.DEFAULT.
        if (currency == null) {
            TraderSettings rd = AppContext.instance().traderSettings();
            currency = rd.isAvailable() ? new Currency(AppContext.instance().traderSettings().account().baseCurrencyCode()) : Currency.DEFAULT;
        }
        toRiskData.setCurrency(currency);

        // combine currencies
        if (!copy && fromCerracy != null) {
            for (Iterator iterator = fromCerracy.entrySet().iterator(); iterator.hasNext();) {
                Map.Entry entry = (Map.Entry)iterator.next();
                currency = (Currency)entry.getKey();
                // Values add up: a target at USD 100 and a source at USD 50 leave 150.
                double margin = toRiskData.value(currency) + ((Double)entry.getValue()).doubleValue();
                toRiskData.setValue(currency, margin, fromRiskData.details(currency));
            }
        }
    }


    /**
     * Copy risk data from one portfolio to another
     */
    private void copyRiskData(Portfolio fromPf, Portfolio toPf) {
        RiskData fromRiskData = PortfolioRegistry.instance().handleFor(fromPf).model().riskData();
        fromRiskData.copyTo(PortfolioRegistry.instance().handleFor(toPf).model().riskData());
    }

    /**
     * Uses the same currency fallback as syncPortfolioCurrency, but always starts from the
     * ibPortfolio's risk data rather than the target's.
     */
    private void initCurrency(RiskData riskData) {
        // set IB currency
        Portfolio portfolio = getIbPortfolio();
        RiskData ibRiskData = PortfolioRegistry.instance().handleFor(portfolio).model().riskData();
        Currency currency = ibRiskData.currency();
        TraderSettings rd = AppContext.instance().traderSettings();
        if (currency == null) {
            currency = rd.isAvailable() ? new Currency(AppContext.instance().traderSettings().account().baseCurrencyCode()) : Currency.DEFAULT;
        }
        riskData.setCurrency(currency);
    }

    // accessors used by PortfolioChangeListener
    static VirtualPortfolio getClonedPortfolioOf(PortfolioManager manager) {
        return manager.clonedPortfolio;
    }

    static Portfolio getIbPortfolioOf(PortfolioManager manager) {
        return manager.ibPortfolio;
    }
}
