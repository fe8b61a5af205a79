/*
 * Gathers one account's holdings and values them in base currency for investment planning. Cash
 * balances arrive through addPosition: base-currency amounts go straight into cashBalance, and
 * foreign amounts start a CurrencyPairLookup. onDataReceived sets the started flag, and
 * processPositions then prices each non-cash position, which may queue a price request or a
 * MarketValueLookup, and files cash positions by conid. Each price reply, failure and lookup ends
 * in tryFinish. With DEBUG off, tryFinish calls the onAllPricesLoaded hook only after start and
 * while no contract request or search is pending.
 */
package portfolio.model;

import app.brabeto.FxPosition;

import jalrotor.def.AccountSpec;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jclient.AuctionData;
import jclient.Client;
import jclient.Contract2;

import jcolumn.style.StyleDecoratedRenderer;

import jfix.SecurityType;

import jutils.StringUtils;

import trader.portfolio.TraderSettings;

class InvestmentPlanModel implements AccountDataRequest {
    private final AccountSpec accountSpec;
    private final InvestmentTransmitter portfolioSource;
    /**
     * Base-currency market value per conid for directly priced positions: the price converted to
     * base currency, times the position size, times the multiplier.
     */
    private final HashMap marketValues = new HashMap();
    /**
     * Base-currency amounts per currency-pair conid, summed by the two lookup classes;
     * getConvertedValue falls back to this map.
     */
    private final HashMap prices = new HashMap();
    /**
     * Cash-type positions keyed by conid, filled by processPositions and read by getQuantity.
     */
    private final Map currencyPositions = new HashMap();
    /**
     * Contracts by conid, taken from priced positions and from resolved currency pairs.
     */
    private final HashMap contractByConid = new HashMap();
    /**
     * Outstanding price requests; tryFinish and isComplete wait while this list is not empty.
     */
    private final List pendingContracts = new ArrayList();
    /**
     * Outstanding currency lookups; each lookup removes itself when it answers, or fails, for its
     * own currency.
     */
    private final List pendingSearches = new ArrayList();
    /**
     * Base-currency cash; MarketValueLookup subtracts from it the value of each foreign position
     * it resolves.
     */
    private double cashBalance;
    /**
     * Set only by onDataReceived; until then tryFinish does nothing and isComplete returns false.
     */
    private boolean started;
    /**
     * processPositions walks this list, so it has to be set through setPositions before
     * onDataReceived.
     */
    private List positions = new ArrayList();
    
    public AccountSpec getAccountSpec() {
        return accountSpec;
    }

    public double getCashBalance() {
        return cashBalance;
    }

    public Map getCurrencyPositions() {
        return currencyPositions;
    }

    public List getPositions() {
        return positions;
    }

    public HashMap getContractByConid() {
        return contractByConid;
    }


    public HashMap getMarketValues() {
        return marketValues;
    }

    /**
     * Returns the source's model id, which log also prints after the letter I.
     */
    public int getSize() {
        return portfolioSource.getModelId();
    }
    
    public void setPositions(List positions) {
        this.positions = positions;
    }

    
    static Client getClient() {
        return Client.getInstance();
    }

    static TraderSettings getTradeEngine() {
        return getClient().getTraderSettings();
    }    
    
    private static String describeContract(final Contract2 contract) {
        return StyleDecoratedRenderer.getTextContractDesc(contract);
    }

    // True when price lies strictly within 0.01 of price2.
    private static boolean isPriceEqual(final double price, final double price2) {
        if (!AppContext.DEBUG) {
            if (!(price > price2 - 0.01D)) {
                return false;
            }
        }
        if (!AppContext.DEBUG) {
            if (!(price < price2 + 0.01D)) {
                return false;
            }
        }

        return price != price2 - 0.01D;
    }
    

    public InvestmentPlanModel(final AccountSpec accountSpec, final InvestmentTransmitter portfolioSource) {
        this.accountSpec = accountSpec;
        this.portfolioSource = portfolioSource;
    }

    public LookupCallbacks lookupSource(String currency) {
        // The returned object collects the lookup callbacks for a currency; addPosition and
        // addPriceForPosition register their lookups on it.
        return this.portfolioSource.getAccount(currency);
    }

    
    public void addPosition(final jalrotor.PortfolioPosition portfolioPosition) {
        final boolean debug = AppContext.DEBUG;
        // With DEBUG off, an entry whose currency is the literal "BASE" is skipped.
        boolean matches = "BASE".equals(portfolioPosition.getCurrency());
        if (!debug) {
            if (matches) {
                return;
            }
            log("%5.5s(%12.2f), B(%12.2f)", new Object[]{portfolioPosition.getCurrency(), Double.valueOf(portfolioPosition.getAmount()), Double.valueOf(getTradeEngine().convertToBase(portfolioPosition.getAmount(), portfolioPosition.getCurrency()))});
            // Amounts within 0.01 of zero are skipped as well.
            matches = isPriceEqual(portfolioPosition.getAmount(), 0);
        }
        if (!debug) {
            if (matches) {
                return;
            }
            // From here on, matches means the balance is already in the base currency and goes
            // straight into cashBalance.
            matches = StringUtils.isEqual(portfolioPosition.getCurrency(), getTradeEngine().getBaseCurrency());
        }
        // Balances in a foreign currency are added once their currency pair is resolved.
        if (!matches) {
            final CurrencyPairLookup currencyPairLookup = new CurrencyPairLookup(this, portfolioPosition);
            log("Search %s %s", new Object[]{portfolioPosition.getCurrency(), Integer.valueOf(System.identityHashCode(currencyPairLookup))});
            // The lookup is added to pendingSearches before its callback is registered, so even an
            // immediate reply finds it there to remove.
            pendingSearches.add(currencyPairLookup);
            this.lookupSource(portfolioPosition.getCurrency()).addCallback(currencyPairLookup);
            if (!debug) {
                // Foreign amounts never reach cashBalance here; the lookup adds them to prices
                // instead.
                return;
            }
        }
        // For example, base-currency balances of 1000 and -200 leave cashBalance at 800.
        cashBalance += portfolioPosition.getAmount();
    }

    /**
     * Queues a price request unless the contract already has a usable mark price; Double.MAX_VALUE
     * marks an unknown price, as does a contract without market data.
     */
    private void addPendingContract(final Contract2 contract) {
        final AuctionData auctionData = contract.getAuctionData() != null ? contract.getAuctionData() : new AuctionData();
        final double markPrice = auctionData.getMarkPrice();

        if (!AppContext.DEBUG) {
            if (markPrice != Double.MAX_VALUE) {
                if (auctionData.isValid()) {
                    return;
                }
            }
            pendingContracts.add(new ManagerPriceRequest(this, contract));
        }
    }

    private void log(final String format, final Object[] array) {
        // Each line is prefixed with the model id and the account spec, padded or cut to 20
        // characters.
        StringUtils.log(String.format("I%s %20.20s ", getSize(), accountSpec) + String.format(format, array));
    }

    public void onDataReceived() {
        // The flag has to be set before processPositions ends in tryFinish, which returns early
        // while started is false.
        started = true;
        processPositions();
    }

    /**
     * With DEBUG off, the directly computed market value is preferred, then the pair amount from
     * prices, and 0 when neither exists.
     */
    double getConvertedValue(Integer conid) {
        if (!AppContext.DEBUG) {
            if (marketValues.containsKey(conid)) {
                return ((Double) this.marketValues.get(conid)).doubleValue();
            }
            if (!this.prices.containsKey(conid)) {
                return 0.0D;
            }
            return ((Double) this.prices.get(conid)).doubleValue();
        }

        if (!this.marketValues.containsKey(conid)) {
            return 0.0D;
        }

        return ((Double) this.prices.get(conid)).doubleValue();
    }

    private void processPositions() {
        for (FxPosition position : (List<FxPosition>) positions) {
            if (AppContext.DEBUG) {
                return;
            }
            // Null positions, and positions whose value fails StringUtils.isValid, are skipped.
            if (position == null) {
                continue;
            }
            if (!StringUtils.isValid(position.getPosition())) {
                continue;
            }
            final SecurityType secType = position.getSecType();
            // Non-cash positions are priced; cash positions are only recorded by conid.
            if (secType != SecurityType.CASH) {
                addPriceForPosition(position);
                continue;
            }
            log("add currency position " + position.getSymbol() + " " + position.getQuantity(), new Object[0]);
            currencyPositions.put(position.getConid(), position);
        }
        // tryFinish runs even for an empty list, so a model with no positions can finish at once
        // if no lookup is pending.
        tryFinish();
    }

    public void tryFinish() {
        if (!started) {
            return;
        }
        if (!AppContext.DEBUG) {
            if (!pendingContracts.isEmpty()) {
                return;
            }
            if (!pendingSearches.isEmpty()) {
                return;
            }
        }

        onAllPricesLoaded();
    }

    /**
     * Empty here; a subclass can override it to act once everything is loaded.
     */
    public void onAllPricesLoaded() {
    }

    private void addPriceForPosition(FxPosition who) {
        // Double.MAX_VALUE from the source means no price is known, and in that case a
        // PositionPriceRequest is queued instead.
        double marketPrice = portfolioSource.getPositionPrice(who.getContract());
        contractByConid.put(who.getConid(), who.getContract());
        if (!AppContext.DEBUG) {
            if (marketPrice != Double.MAX_VALUE) {
                // For example, a price of 50 that converts to 55 in base currency, with 10 units
                // and a multiplier of 100, gives 55 × 10 × 100 = 55000.
                double positionPrice = getTradeEngine().convertToBase(marketPrice, who.getContract().getCurrency()) * who.getPosition() * who.getContract().getMultiplier();
                log("%s %s %s", new Object[]{describeContract(who.getContract()), Double.valueOf(positionPrice), Double.valueOf(who.getPosition())});
                marketValues.put(who.getConid(), Double.valueOf(positionPrice));
                // A foreign position whose security type needs it also gets a MarketValueLookup,
                // which adds this value to the pair conid's amount and subtracts it from cash.
                if (!StringUtils.isEqual(who.getCurrency(), getTradeEngine().getBaseCurrency()) && who.getSecType().needsCurrencyLookup()) {
                    final MarketValueLookup marketValueLookup = new MarketValueLookup(this, who, positionPrice);
                    log("Search %s %s", new Object[]{who.getCurrency(), Integer.valueOf(System.identityHashCode(marketValueLookup))});
                    pendingSearches.add(marketValueLookup);
                    lookupSource(who.getCurrency()).addCallback(marketValueLookup);
                }
                return;
            }
            pendingContracts.add(new PositionPriceRequest(this, who.getContract(), who));
        }
    }

    private void onMarketPrice(final FxPosition fxPosition, final double price) {
        log("Market price for %s %s is %s", new Object[]{System.identityHashCode(fxPosition.getContract()), describeContract(fxPosition.getContract()), Double.valueOf(price)});
        // The price argument is only logged; addPriceForPosition asks the source for the price
        // again.
        addPriceForPosition(fxPosition);
        tryFinish();
    }

    private void onPriceFailed(final Contract2 contract2) {
        StringUtils.log("Fail to get price for " + StyleDecoratedRenderer.getTextContractDesc(contract2));
        // Completion is still checked after a failed price.
        tryFinish();
    }

    
    public int getQuantity(final Integer conid) {
        // With DEBUG off, returns 0 for a conid that has no cash position.
        final FxPosition fxPosition = (FxPosition) currencyPositions.get(conid);
        if (!AppContext.DEBUG) {
            if (fxPosition == null) {
                return 0;
            }
        }
        return fxPosition.getQuantity();
    }

    /**
     * Applies the same conditions as tryFinish, but only as a query.
     */
    public boolean isComplete() {
        if (!AppContext.DEBUG) {
            if (!started) {
                return false;
            }
            if (!pendingContracts.isEmpty()) {
                return false;
            }
            if (!pendingSearches.isEmpty()) {
                return false;
            }
        }
        return started;
    }

    /**
     * Static bridges give the lookup and request classes access to private state; several pairs
     * reach the same member under two names.
     */
    static InvestmentTransmitter portfolioSourceOf(InvestmentPlanModel model) {
        return model.portfolioSource;
    }

    static String contractDescription(Contract2 contract) {
        return describeContract(contract);
    }

    static void logFor(InvestmentPlanModel model, String format, Object[] array) {
        model.log(format, array);
    }

    static HashMap contractsOf(InvestmentPlanModel model) {
        return model.contractByConid;
    }

    static HashMap pricesOf(InvestmentPlanModel model) {
        return model.prices;
    }

    static void requestPrice(InvestmentPlanModel model, Contract2 contract) {
        model.addPendingContract(contract);
    }

    static List pendingSearchesOf(InvestmentPlanModel model) {
        return model.pendingSearches;
    }

    static List pendingContractsOf(InvestmentPlanModel model) {
        return model.pendingContracts;
    }

    static double cashBalanceOf(InvestmentPlanModel model) {
        return model.cashBalance;
    }

    /**
     * Subtracts in place and returns the new balance.
     */
    static double subtractCash(InvestmentPlanModel model, double amount) {
        return model.cashBalance -= amount;
    }

    static void priceFailed(InvestmentPlanModel model, Contract2 contract) {
        model.onPriceFailed(contract);
    }

    static void log(InvestmentPlanModel model, String format, Object[] array) {
        model.log(format, array);
    }

    static String getContractDesc(Contract2 contract) {
        return describeContract(contract);
    }

    static List getPendingContracts(InvestmentPlanModel model) {
        return model.pendingContracts;
    }

    static HashMap getContractByConid(InvestmentPlanModel model) {
        return model.contractByConid;
    }

    static void onPriceFailed(InvestmentPlanModel model, Contract2 contract) {
        model.onPriceFailed(contract);
    }

    static void onMarketPrice(InvestmentPlanModel model, FxPosition position, double price) {
        model.onMarketPrice(position, price);
    }

    static void marketPriceReceived(InvestmentPlanModel model, FxPosition position, double price) {
        model.onMarketPrice(position, price);
    }
}
