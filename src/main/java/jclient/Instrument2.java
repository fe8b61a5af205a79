package jclient;

/**
 * A market instrument as the client code names it: every {@link Contract2} is one.
 */
public interface Instrument2 {

    /** Placeholders, compared by identity. */
    Instrument2 EMPTY = new Contract2();
    /**
     * The same object as Contract2.NONE, so identity checks against either match. The other
     * placeholders are each a new object, never equal to one another.
     */
    Instrument2 NONE = Contract2.NONE;
    Instrument2 NOT_LOADED = new Contract2();
    Instrument2 NO_INSTRUMENT = new Contract2();
    Instrument2 SUBTOTAL_TYPE = new Contract2();

    static boolean isCombo(Instrument2 instrument) {
        // False for any implementation other than Contract2, whatever its own isCombo says.
        return instrument instanceof Contract2 && ((Contract2) instrument).isCombo();
    }

    jalrorio.ComboLegs getComboLegs();

    /** The contract the instrument stands for; null when it is no session contract. */
    default Contract2 getContractDetails() {
        return this instanceof Contract2 ? (Contract2) this : null;
    }

    /** True for a contract already defined in full: it has a contract id. */
    static boolean isEligible(Instrument2 instrument) {
        // The conid must also be positive; 0 or a negative id fails even for a defined contract.
        return instrument instanceof Contract2 && !Contract2.isUndefined((Contract2) instrument)
                && ((Contract2) instrument).getConid() > 0;
    }

    /** True for an aggregated contract (one that sums several). */
    static boolean isAggregated(Instrument2 instrument) {
        return instrument instanceof Contract2 && ((Contract2) instrument).isAggregate();
    }

    /** The prices of the instrument from its market data. */
    default PriceService getPriceService() {
        // A new PriceService on each call, so callers never share one.
        return new PriceService(this);
    }

    /** The same as getPriceService. */
    default PriceService getPriceSource() {
        return getPriceService();
    }

    /** The same as getPriceService: the feed an order waits on for its price. */
    default PriceService getPriceFeed() {
        return getPriceService();
    }

    /** How the orders of the instrument are handled; as usual unless the contract says otherwise. */
    default jfix.OrderTicketKind getTicketKind() {
        return jfix.OrderTicketKind.STANDARD;
    }

    void setComboLegs(jalrorio.ComboLegs comboLegs);

    int getConid();

    void setConid(int conid);

    boolean isSlb();

    void setSlb(boolean slb);

    jclient.AuctionData getMarketData();

    void setMarketData(jclient.AuctionData marketData);

    boolean isSynthetic();

    void setSynthetic(boolean synthetic);

    String getSymbol();

    void setSymbol(String symbol);

    double getMultiplier();

    void setMultiplier(double multiplier);

    void addLogHandle(Object listener);

    feature.market.PriceData getPriceData();

    /** The last traded price; Double.MAX_VALUE when there is none. */
    default double getLastPrice() {
        ContractQuote quote = getQuote();
        // Double.MAX_VALUE is the value for "not known" here, as in getPrice and getFixedValue.
        return quote != null ? quote.getLastPrice() : Double.MAX_VALUE;
    }


    void removeListener(Object listener);

    void addQuoteListener(Object listener);

    boolean isCrossable();

    void setCrossable(boolean crossable);

    String getCurrency();

    void setCurrency(String currency);

    jalrorio.ComboLegs getLegs();

    void setLegs(java.util.List legs);

    jmarketrules.MarketRuleContext getMarketRuleContext();

    void setMarketRuleContext(jmarketrules.MarketRuleContext marketRuleContext);

    jclient.FarmQuote getFarmQuote();

    /** The market data farm the contract is quoted by. */
    jclient.FarmInfo getFarmInfo();

    void setFarmQuote(jclient.FarmQuote farmQuote);

    String getExchange();

    void setExchange(String exchange);

    feature.market.efp.BasisPointsComputation getBasisPointsComputation();

    void setBasisPointsComputation(feature.market.efp.BasisPointsComputation basisPointsComputation);

    boolean isTradable();

    String getPrimaryExchange();

    void setPrimaryExchange(String primaryExchange);

    boolean isSlbEnabled();

    void setSlbEnabled(boolean slbEnabled);

    boolean isEfp();

    /** The market the instrument is quoted in, which makes its price displays. */
    default feature.market.Quote getMarket() {
        // A new, empty Quote on each call, unless an implementation overrides it.
        return new feature.market.Quote();
    }

    void setEfp(boolean efp);

    boolean isDeltaNeutral();

    void setDeltaNeutral(boolean deltaNeutral);

    boolean isFactorEligible();

    void setFactorEligible(boolean factorEligible);

    jclient.Contract2 getUnderlying();

    QuoteSide getBidQuote();

    QuoteSide getAskQuote();

    void setUnderlying(jclient.Contract2 underlying);

    jmarketrules.PriceRule getPriceRule();

    void setPriceRule(jmarketrules.PriceRule priceRule);

    boolean isRthOnly();

    void setRthOnly(boolean rthOnly);

    boolean isDelayed();

    void setDelayed(boolean delayed);

    boolean needsTotalValue();

    void setNeedsTotalValue(boolean needsTotalValue);

    boolean isSmartRouted();

    void setSmartRouted(boolean smartRouted);

    int getUnderlyingConid();

    void setUnderlyingConid(int underlyingConid);

    void unsubscribe(Object listener);

    String getKey();

    void setKey(String key);

    boolean isMissingContract();

    void setMissingContract(boolean missingContract);

    jclient.InstrumentSettings getSettings();

    void setSettings(jclient.InstrumentSettings settings);

    jclient.InstrumentTicks getTicks();

    void setTicks(jclient.InstrumentTicks ticks);

    jclient.InstrumentCompany getCompany();

    void setCompany(jclient.InstrumentCompany company);

    static boolean isUndefined(Instrument2 instrument) {
        // Null, and any instrument that is not a Contract2, count as undefined; isNone, isEmpty,
        // isUnset, isNull, isInvalid and isUnavailable treat them the same way.
        return !(instrument instanceof Contract2) || Contract2.isUndefined((Contract2) instrument);
    }

    static boolean isNone(Instrument2 instrument) {
        return !(instrument instanceof Contract2) || Contract2.isNone((Contract2) instrument);
    }

    static boolean isEmpty(Instrument2 instrument) {
        return !(instrument instanceof Contract2) || Contract2.isEmpty((Contract2) instrument);
    }

    /** The instrument itself, or {@link #NONE} for none. */
    static Instrument2 resolve(Instrument2 instrument) {
        return instrument == null ? NONE : instrument;
    }

    static boolean isUnset(Instrument2 instrument) {
        return !(instrument instanceof Contract2) || Contract2.isUnset((Contract2) instrument);
    }

    static boolean isNull(Instrument2 instrument) {
        return !(instrument instanceof Contract2) || Contract2.isNull((Contract2) instrument);
    }

    /** True when there is no usable instrument any more: none, or an invalid one. */
    static boolean isDisposed(Instrument2 instrument) {
        // Null counts as disposed; through isInvalid, so does any instrument that is not a
        // Contract2.
        return instrument == null || isInvalid(instrument);
    }

    static boolean isInvalid(Instrument2 instrument) {
        return !(instrument instanceof Contract2) || Contract2.isInvalid((Contract2) instrument);
    }

    /** A short text naming the instrument for the logs: its symbol, conid and exchange. */
    static String describe(Instrument2 instrument) {
        if (instrument == null)
            return "null";
        // For example, symbol XYZ, conid 123 and exchange ABC give "XYZ (123@ABC)"; a null symbol
        // or exchange prints as "null".
        return instrument.getSymbol() + " (" + instrument.getConid() + "@" + instrument.getExchange() + ")";
    }

    /** The chart contract data of the instrument: its contract, when it is a session contract. */
    default belvalio.chart.ChartContractData toContractData() {
        belvalio.chart.ChartContractData data = new belvalio.chart.ChartContractData();
        // Other implementations get data that holds no contract.
        if (this instanceof Contract2)
            data.setContract((Contract2) this);
        return data;
    }

    static boolean isUnavailable(Instrument2 instrument) {
        return !(instrument instanceof Contract2) || Contract2.isUnavailable((Contract2) instrument);
    }

    String getLocalSymbol();
    jfix.SecurityType getSecurityType();
    jfix.SecurityType getSecType();

    /** The security type as its rules are looked up: the same as getSecType. */
    default jfix.SecurityType getSecTypeInfo() {
        return getSecType();
    }

    /** The filter of the instrument's data requests; plain instruments have none. */
    default String getFilter() {
        // Null, not an empty string, means no filter.
        return null;
    }

    /** The account the instrument is traded in: the session's account. */
    default jclient.AccountInfo getAccount() {
        // Looked up on every call, so it follows the session's current account.
        return AppContext.getInstance().getAccountInfo();
    }

    /** The value of one unit once filled; Double.MAX_VALUE when not known. */
    double getFixedValue();

    /** The prices of the instrument (mark, bid, ask); same as getPriceData. */
    default feature.market.PriceData getPrices() {
        feature.market.PriceData prices = getPriceData();
        // Never null: a new, empty PriceData is returned when there are no prices.
        return prices != null ? prices : new feature.market.PriceData();
    }

    /** An instrument of an expiring series (options, futures, warrants). */
    default boolean isSeries() {
        // A null security type counts as no series.
        return getSecurityType() != null && getSecurityType().isDerivative();
    }

    /** The product of the instrument: face value sizing and factor. */
    jclient.ContractProduct getProduct();
    /** Same as getProduct. */
    jclient.ContractProduct getProductInfo();

    /** The order types the instrument takes. */
    jclient.OrderRules getOrderRules();
    int getContractId();
    optionmodel.OptionModelValues getOptionModel();
    double getSizeIncrement();
    jclient.Contract2 getDetails();
    /** How the volumes of the instrument are shown. */
    default jclient.VolumeFormatter getVolumeFormatter() {
        return jclient.VolumeFormatter.DEFAULT;
    }
    jclient.ContractType getType();
    int getQuantity();
    jclient.ContractContractInfo getContractInfo();
    jclient.AuctionData getAuctionData();
    String getLabel();
    jclient.Contract2 getTickSource();
    int getId();
    jclient.ContractQuote getQuote();
    String getDescription();

    String getListingExchange();

    String getUseRth();

    String getTitle();


    String getDescription(boolean full);

    void subscribe(ChangeListener2 listener, int flags);

    /** Runs the callback once the instrument is loaded; a session instrument is, so at once. */
    default void whenLoaded(Runnable callback) {
        // Runs on the caller's thread before whenLoaded returns.
        callback.run();
    }

    /** True for a combination (bag) of legs. */
    boolean isCombo();

    /** The exchanges the instrument trades on, comma separated; null when not known. */
    String getValidExchanges();

    /** The kind of contract the instrument is; the same as getType. */
    default jclient.ContractType getContractType() {
        return getType();
    }

    /** The current market price of one unit: the market data's price, else the last price. */
    default double getPrice() {
        jclient.AuctionData data = getMarketData();
        // A price of exactly 0 counts as none and falls back to the last price, which may be
        // Double.MAX_VALUE. For example, market data 0 with a last price of 10.5 gives 10.5.
        return data != null && data.getPrice() != 0 ? data.getPrice() : getLastPrice();
    }

    /** The currency pair of a cash (FX) instrument, e.g. "EUR.USD": its symbol and its currency. */
    default String getCurrencyPair() {
        // A null symbol or currency prints as "null" in the pair.
        return getSymbol() + "." + getCurrency();
    }

    /** The step cash amounts of an order for the instrument are rounded to: one cent. */
    default jclient.PriceRules getCashIncrement() {
        jclient.PriceRules rules = new jclient.PriceRules();
        // A new object on each call, so a caller can change it without affecting others.
        rules.setMinTick(0.01);
        return rules;
    }

    /** True for a usable instrument whose market data is not subscribed yet. */
    static boolean isSubscribable(Instrument2 instrument) {
        // Only a Contract2 can pass, because any other type already counts as disposed.
        return !isDisposed(instrument) && !(instrument instanceof Contract2 && ((Contract2) instrument).isSubscribed());
    }

    /** The key the NIA ref store keeps this instrument's prices under. */
    default String getRefKey() {
        // For example, conid 123 gives "123", so instruments that share a conid share a key.
        return String.valueOf(getConid());
    }

    /** True when the instrument is priced off an underlying. */
    default boolean hasUnderlying() {
        // Only 0 means no underlying; any other value, negative included, counts as one.
        return getUnderlyingConid() != 0;
    }

    /** Asks for the instrument's market data again. */
    default void refresh() {
        jclient.AuctionData data = getMarketData();
        // Without market data there is nothing to refresh, so no request is made.
        if (data != null) {
            data.refresh();
        }
    }
}
