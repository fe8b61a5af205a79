package jclient;

public enum Instrument2 {
    EMPTY, NONE, NOT_LOADED, NO_INSTRUMENT, SUBTOTAL_TYPE;
    private jalrorio.ComboLegs comboLegs;
    private int conid;
    private boolean slb;
    private jclient.AuctionData marketData;
    private boolean synthetic;
    private String symbol;
    private double multiplier;
    private java.util.List<Object> listeners = new java.util.ArrayList<Object>();
    private jclient.AuctionData priceData;
    private boolean crossable;
    private String currency;
    private static boolean combo;
    private Iterable legs;
    private jmarketrules.MarketRuleContext marketRuleContext;
    private jclient.FarmQuote farmQuote;
    private String exchange;
    private feature.market.efp.BasisPointsComputation basisPointsComputation;
    private boolean tradable;
    private String primaryExchange;
    private boolean slbEnabled;
    private boolean efp;
    private boolean deltaNeutral;
    private boolean factorEligible;
    private String underlying;
    private jmarketrules.PriceRule priceRule;
    private boolean rthOnly;
    private boolean delayed;
    private boolean needsTotalValue;
    private boolean smartRouted;
    private int underlyingConid;
    private String key;

    public jalrorio.ComboLegs getComboLegs() {
        return comboLegs;
    }

    public void setComboLegs(jalrorio.ComboLegs comboLegs) {
        this.comboLegs = comboLegs;
    }

    public int getConid() {
        return conid;
    }

    public void setConid(int conid) {
        this.conid = conid;
    }

    public boolean isSlb() {
        return slb;
    }

    public void setSlb(boolean slb) {
        this.slb = slb;
    }

    public jclient.AuctionData getMarketData() {
        return marketData;
    }

    public void setMarketData(jclient.AuctionData marketData) {
        this.marketData = marketData;
    }

    public boolean isSynthetic() {
        return synthetic;
    }

    public void setSynthetic(boolean synthetic) {
        this.synthetic = synthetic;
    }

    public String getSymbol() {
        return symbol;
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }

    public double getMultiplier() {
        return multiplier;
    }

    public void setMultiplier(double multiplier) {
        this.multiplier = multiplier;
    }

    public void addLogHandle(Object listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public jclient.AuctionData getPriceData() {
        return priceData;
    }

    public void setPriceData(jclient.AuctionData priceData) {
        this.priceData = priceData;
    }

    public void removeListener(Object listener) {
        listeners.remove(listener);
    }

    public void addQuoteListener(Object listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public boolean isCrossable() {
        return crossable;
    }

    public void setCrossable(boolean crossable) {
        this.crossable = crossable;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public static boolean isCombo() {
        return combo;
    }

    public static void setCombo(boolean combo) {
        Instrument2.combo = combo;
    }

    public Iterable getLegs() {
        return legs;
    }

    public void setLegs(Iterable legs) {
        this.legs = legs;
    }

    public jmarketrules.MarketRuleContext getMarketRuleContext() {
        return marketRuleContext;
    }

    public void setMarketRuleContext(jmarketrules.MarketRuleContext marketRuleContext) {
        this.marketRuleContext = marketRuleContext;
    }

    public jclient.FarmQuote getFarmQuote() {
        return farmQuote;
    }

    public void setFarmQuote(jclient.FarmQuote farmQuote) {
        this.farmQuote = farmQuote;
    }

    public String getExchange() {
        return exchange;
    }

    public void setExchange(String exchange) {
        this.exchange = exchange;
    }

    public feature.market.efp.BasisPointsComputation getBasisPointsComputation() {
        return basisPointsComputation;
    }

    public void setBasisPointsComputation(feature.market.efp.BasisPointsComputation basisPointsComputation) {
        this.basisPointsComputation = basisPointsComputation;
    }

    public boolean isTradable() {
        return tradable;
    }

    public void setTradable(boolean tradable) {
        this.tradable = tradable;
    }

    public String getPrimaryExchange() {
        return primaryExchange;
    }

    public void setPrimaryExchange(String primaryExchange) {
        this.primaryExchange = primaryExchange;
    }

    public boolean isSlbEnabled() {
        return slbEnabled;
    }

    public void setSlbEnabled(boolean slbEnabled) {
        this.slbEnabled = slbEnabled;
    }

    public boolean isEfp() {
        return efp;
    }

    public void setEfp(boolean efp) {
        this.efp = efp;
    }

    public boolean isDeltaNeutral() {
        return deltaNeutral;
    }

    public void setDeltaNeutral(boolean deltaNeutral) {
        this.deltaNeutral = deltaNeutral;
    }

    public boolean isFactorEligible() {
        return factorEligible;
    }

    public void setFactorEligible(boolean factorEligible) {
        this.factorEligible = factorEligible;
    }

    public String getUnderlying() {
        return underlying;
    }

    public void setUnderlying(String underlying) {
        this.underlying = underlying;
    }

    public jmarketrules.PriceRule getPriceRule() {
        return priceRule;
    }

    public void setPriceRule(jmarketrules.PriceRule priceRule) {
        this.priceRule = priceRule;
    }

    public boolean isRthOnly() {
        return rthOnly;
    }

    public void setRthOnly(boolean rthOnly) {
        this.rthOnly = rthOnly;
    }

    public boolean isDelayed() {
        return delayed;
    }

    public void setDelayed(boolean delayed) {
        this.delayed = delayed;
    }

    public boolean needsTotalValue() {
        return needsTotalValue;
    }

    public void setNeedsTotalValue(boolean needsTotalValue) {
        this.needsTotalValue = needsTotalValue;
    }

    public boolean isSmartRouted() {
        return smartRouted;
    }

    public void setSmartRouted(boolean smartRouted) {
        this.smartRouted = smartRouted;
    }

    public int getUnderlyingConid() {
        return underlyingConid;
    }

    public void setUnderlyingConid(int underlyingConid) {
        this.underlyingConid = underlyingConid;
    }

    public void unsubscribe(Object listener) {
        listeners.remove(listener);
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    private boolean missingContract;

    public boolean isMissingContract() {
        return missingContract;
    }

    public void setMissingContract(boolean missingContract) {
        this.missingContract = missingContract;
    }

    private jclient.InstrumentSettings settings;

    public jclient.InstrumentSettings getSettings() {
        return settings;
    }

    public void setSettings(jclient.InstrumentSettings settings) {
        this.settings = settings;
    }

    private jclient.InstrumentTicks ticks;

    public jclient.InstrumentTicks getTicks() {
        return ticks;
    }

    public void setTicks(jclient.InstrumentTicks ticks) {
        this.ticks = ticks;
    }

    private jclient.InstrumentCompany company;

    public jclient.InstrumentCompany getCompany() {
        return company;
    }

    public void setCompany(jclient.InstrumentCompany company) {
        this.company = company;
    }
}
