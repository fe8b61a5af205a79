/*
 * Client-side contract. It extends elrelin.Contract2 and reads the definition through inherited
 * getters: conid, symbol, security type, currency, legs and market rule id. On top of that it adds
 * the market data, quotes, listeners, tick subscriptions and per-view prices the client hangs on
 * one contract. getMarketData makes the market data lazily and binds it back to the contract, and
 * getAuctionData, getPosition and hasPosition go through it, so reading them can create an empty
 * record. Listeners live in three lists and a tick registry, and fireUpdate merges two of those
 * lists to notify the ChangeListener2 instances. Static predicates treat null and NONE as empty
 * and compare contracts by conid.
 */
package jclient;

/**
 * The contract as the client code names it: the definition kept by {@link elrelin.Contract2},
 * with the market state, data and listeners the client attaches to it.
 */
public class Contract2 extends elrelin.Contract2 implements Instrument2, jfix.Instrument, jclient.Instrument, Contract, elrelin.ContractDef, ContractDetails, elrelin.ContractDefinition, rallero.DebuggableComponent {

    /** Placeholder for "no contract", compared by identity. */
    public static final Contract2 NONE = new Contract2();
    /**
     * EMPTY and UNDEFINED hold the very same object as NONE. An identity test against any of the
     * three therefore matches the same placeholder, and isEmpty, which checks NONE by identity,
     * covers all three.
     */
    public static final Contract2 EMPTY = NONE;
    public static final Contract2 UNDEFINED = NONE;

    /**
     * NONE itself is made with this constructor, so it carries the same defaults as any fresh
     * contract: the fields declared here at their defaults and every flag false. Only identity, or
     * isEmpty, marks it as the placeholder.
     */
    public Contract2() {
    }

    /**
     * Final and made with the contract, so callers share and change this one object rather than
     * replacing it; there is no setter.
     */
    private final DepthSettings depthSettings = new DepthSettings();
    private boolean closed;

    public DepthSettings getDepthSettings() {
        return depthSettings;
    }

    /** Whether a position is held in the contract, as its market data tells. */
    public boolean hasPosition() {
        // getMarketData makes an empty market-data record when none is set, so asking this on a
        // fresh contract attaches one. A null position, or one whose hasPosition is false, answers
        // false.
        return getMarketData() != null && getMarketData().getPosition() != null && getMarketData().getPosition().hasPosition();
    }

    public boolean isClosed() {
        return closed;
    }

    public void setClosed(boolean closed) {
        this.closed = closed;
    }

    /**
     * Final, so the clicked price is written into this one instance rather than by swapping
     * objects; there is no setter.
     */
    private final ClickPrice priceField = new ClickPrice();

    /** The price a click trader clicked for this contract, read when its order is created. */
    public ClickPrice getPriceField() {
        return priceField;
    }

    /** The price step of the contract: the tick of its market rules, else its minimum tick. */
    public double getTickSize() {
        // The rule comes from getMarketRules, which falls back to the session's rule for the
        // contract's rule id. Only when both give null is the price rules' minimum tick used. The
        // price rules start non-null, so setPriceRules must not be given null while the contract
        // may lack a market rule.
        jmarketrules.MarketRuleContext rules = getMarketRules();
        return rules != null ? rules.getTickSize() : getPriceRules().getMinTick();
    }

    /**
     * From here down, most fields are plain values read and written only through their own getter
     * and setter pair. Booleans start false, numbers 0 and references null until a setter runs,
     * and none of the setters checks its argument.
     */
    private jalrorio.ComboLegs comboLegs;
    private double multiplier;
    private boolean priced;
    private boolean needsCusip;
    private String exchange;
    private jclient.Contract2 underlying;
    private boolean inactive;
    private boolean legs;
    /** Auction data set apart from the market data; while null, getAuctionData answers the market data. */
    private jclient.AuctionData auctionData;
    private boolean portfolio;
    private boolean index;
    private String currency;
    private feature.market.PriceData priceData;
    private boolean evRule;
    private String description;
    private boolean enabled;
    private boolean ibRate;
    private jfix.SecurityType underSecType;
    private jclient.AuctionData marketData;
    private java.util.List<Object> listeners = new java.util.ArrayList<Object>();
    private int id;
    private jclient.MarketState marketState;
    private boolean details;
    private int underlyingConid;
    private int comboId;
    private feature.clearing.ClearingRuleSet clearingRules;
    private boolean clearingAllowed;
    private boolean aggregate;
    private boolean localSymbol;
    private String localSymbol2;
    private feature.description.Description description2;
    private boolean sectionSupported;
    private boolean synthetic;
    private boolean entitlementCheck;
    private boolean entitlementLimited;
    private int conId;
    private int lotSize;
    private boolean usesLotSize;
    private double sizeIncrement;
    private boolean minimumSize;
    private boolean regular;
    private feature.company.ratios.RatiosSet fundamentals;
    private boolean valid;
    private String label;
    private jclient.Contract2 linkedContract;
    private jclient.Contract2 combo;
    private double volumeMultiplier;
    private boolean marketRules;
    private torlerel.TickRequestContext tickRequestContext;
    private boolean uSStock;
    private jmarketrules.MarketRuleContext tickRule;
    private boolean halted;
    private boolean deltaNeutral;
    private boolean comboOrder;
    private boolean rfqRequired;
    private boolean crossRequest;
    private boolean needsConidResolution;
    private boolean deltaNeutralCombo;
    private boolean pmContract;
    private boolean rfqSent;
    private jclient.DeltaNeutralOrderCreator deltaNeutralCreator;
    private String fallbackSymbol;
    private boolean excluded;
    private syvivio.ExecutionContext executionContext;
    private boolean foreign;
    private boolean crossTrade;
    private boolean rfqOnly;
    private boolean crossDisabled;
    private java.util.List legEntries;
    private jclient.Order rfqOrder;
    private boolean rfqActive;
    private boolean maxSizeSet;
    private int sizeMultiplier = 1;
    private boolean rfqMode;
    private boolean canSellShort;
    private boolean rolling;
    private jmarketrules.MarketRuleContext marketRuleContext;
    private String secType;
    private String symbol;
    private int conid;
    private boolean derivative;
    private int aggGroup;
    private boolean regularHoursOnly;
    private boolean regularHoursPreferred;
    private boolean extendedHoursRestricted;
    private boolean regularHoursRequired;
    private boolean ready;
    private jmarketrules.MarketRuleContext marketRules2;
    private boolean composite;
    private elrelin.SecurityDefinition securityDefinition;
    private optionmodel.OptionModelValues optionModel;
    private boolean incomplete;
    private String[] timeValueTable;
    private String keySuffix;
    private feature.market.SizeData sizeData;
    private boolean specialState;
    private feature.pm.PmFeature pmFeature;
    private feature.cscreen.CScreenData cScreenData;

    public jalrorio.ComboLegs getComboLegs() {
        return comboLegs;
    }

    /** The session the contract is used in. */
    public AppContext context() {
        return AppContext.getInstance();
    }

    /** The legs of this contract as combo legs, in order; none for a contract without legs. */
    public jalrorio.ComboLegs getLegs() {
        // Builds a fresh ComboLegs from the base contract's legs on every call, so edits to the
        // result never reach the contract. It is independent of the stored comboLegs that
        // getComboLegs and getBaseState read. A contract without base legs gets an empty set, not
        // null.
        jalrorio.ComboLegs legs = new jalrorio.ComboLegs(this, null);
        if (super.getLegs() != null) {
            legs.addLegs(super.getLegs());
        }
        return legs;
    }

    public void setComboLegs(jalrorio.ComboLegs comboLegs) {
        this.comboLegs = comboLegs;
    }

    /** Takes the legs, in order, as this contract's combo legs. */
    public void setComboLegs(java.util.List<jalrorio.ComboLeg> legs) {
        // Replaces any stored combo legs with a new set holding the given legs in list order; it
        // does not append to the previous set.
        jalrorio.ComboLegs combo = new jalrorio.ComboLegs(this, null);
        combo.addLegs(legs);
        this.comboLegs = combo;
    }

    public double getMultiplier() {
        return multiplier;
    }

    public void setMultiplier(double multiplier) {
        this.multiplier = multiplier;
    }

    public boolean isPriced() {
        return priced;
    }

    public void setPriced(boolean priced) {
        this.priced = priced;
    }

    public boolean needsCusip() {
        return needsCusip;
    }

    public void setNeedsCusip(boolean needsCusip) {
        this.needsCusip = needsCusip;
    }

    public String getExchange() {
        return exchange;
    }

    public void setExchange(String exchange) {
        this.exchange = exchange;
    }

    /** The security type: the base contract's, which its description and details read. */
    public jfix.SecurityType getSecurityType() {
        // The security type lives only in the base contract. getSecurityType, getKind and
        // setSecurityType all go through getSecType and setSecType, so setting it here also
        // changes what secType(), isTradable and isStockLoan see.
        return getSecType();
    }

    public void setSecurityType(jfix.SecurityType securityType) {
        setSecType(securityType);
    }

    public jclient.Contract2 getUnderlying() {
        return underlying;
    }

    public void setUnderlying(jclient.Contract2 underlying) {
        this.underlying = underlying;
    }

    public boolean isInactive() {
        return inactive;
    }

    /** Whether the contract's trading status is active. */
    public boolean isStatusActive() {
        // Plain negation of the inactive flag, which starts false, so a fresh contract counts as
        // active.
        return !isInactive();
    }

    private VolumeFormatType volumeFormat;

    /** Whether the contract has a volume format of its own. */
    public boolean hasOwnVolumeFormat() {
        // volumeFormat starts null, so a fresh contract answers false and formats volume with the
        // shared default formatter.
        return volumeFormat != null;
    }

    /** Sets the contract's own volume format; null uses the default one. */
    public void setVolumeFormat(VolumeFormatType volumeFormat) {
        this.volumeFormat = volumeFormat;
    }

    public VolumeFormatter getVolumeFormatter() {
        // With no format of its own the shared VolumeFormatter.DEFAULT instance comes back. With
        // one, a new CUSTOM-mode formatter is built on each call, so callers get a different
        // object each time.
        return volumeFormat == null ? VolumeFormatter.DEFAULT : new VolumeFormatter(volumeFormat, VolumeFormatter.Mode.CUSTOM);
    }

    public void setInactive(boolean inactive) {
        this.inactive = inactive;
    }

    public boolean hasLegs() {
        return legs;
    }

    /** The contract's auction and quote data, never null: the columns read it unchecked. */
    public jclient.AuctionData getAuctionData() {
        // Falls back through getMarketData, so reading this on a contract with neither record
        // creates an empty market-data record. Setting the auction data back to null returns to
        // that fallback.
        return auctionData != null ? auctionData : getMarketData();
    }

    public void setAuctionData(jclient.AuctionData auctionData) {
        this.auctionData = auctionData;
    }

    public boolean isPortfolio() {
        return portfolio;
    }

    public void setPortfolio(boolean portfolio) {
        this.portfolio = portfolio;
    }

    public boolean isIndex() {
        return index;
    }

    public void setIndex(boolean index) {
        this.index = index;
    }

    public String getCurrency() {
        // Reads the base contract's currency code, which setCurrency writes together with its own
        // field. The value set there is what getCurrency, currency() and details() report.
        return getCurrencyCode();
    }

    public void setCurrency(String currency) {
        this.currency = currency;
        setCurrencyCode(currency);
    }

    /**
     * Starts at Double.MAX_VALUE rather than 0, so a 0 read back means it was explicitly set to 0.
     */
    private double fixedValue = Double.MAX_VALUE;

    public double getFixedValue() {
        return fixedValue;
    }

    public void setFixedValue(double fixedValue) {
        this.fixedValue = fixedValue;
    }

    public feature.market.PriceData getPriceData() {
        return priceData;
    }

    public void setPriceData(feature.market.PriceData priceData) {
        this.priceData = priceData;
    }

    public boolean hasEvRule() {
        return evRule;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean hasIbRate() {
        return ibRate;
    }

    public void setIbRate(boolean ibRate) {
        this.ibRate = ibRate;
    }

    public jfix.SecurityType getUnderSecType() {
        return underSecType;
    }

    public void setUnderSecType(jfix.SecurityType underSecType) {
        this.underSecType = underSecType;
    }

    /** The contract's market data, made on first use: the columns of every row read it. */
    public synchronized jclient.AuctionData getMarketData() {
        // Lazy creation under the contract's lock, so two threads asking at once get the same
        // record. The new record goes through setMarketData, so it is bound back to this contract
        // like one set from outside.
        if (marketData == null) {
            setMarketData(new jclient.AuctionData());
        }
        return marketData;
    }

    /** The checker of the contracts' top market-data permissions. */
    public feature.permission.OrderManager getOrderManager() {
        return feature.permission.OrderManager.getInstance();
    }

    public void setMarketData(jclient.AuctionData marketData) {
        // The back-reference is set after the field is stored. A null argument clears the field,
        // and the next getMarketData then builds a fresh, empty record.
        this.marketData = marketData;
        if (marketData != null) {
            marketData.setInstrument(this);
        }
    }

    public void removeChangeListener(Object listener) {
        // Drops the listener from both the general list and the change-listener list, so it stops
        // hearing fireUpdate whichever way it was added. Tick subscriptions are left in place,
        // unlike with removeListener(Object).
        listeners.remove(listener);
        changeListeners.remove(listener);
    }

    public void attach(Object listener) {
        // List.contains uses equals, so attaching an equal listener twice keeps one entry. attach,
        // addListener, register, attachLogHandle, attachChangeListener, addHandle and
        // addQuoteListener all feed this same list.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void detach(Object listener) {
        listeners.remove(listener);
        changeListeners.remove(listener);
    }

    public void addListener(Object listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(Object listener) {
        listeners.remove(listener);
        changeListeners.remove(listener);
        // A TickListener may also sit in the tick registry under any number of tags. removeAll
        // drops all of them, so this single call fully detaches it, unlike removeChangeListener
        // and detach.
        if (listener instanceof TickListener) {
            subscriptions.removeAll((TickListener) listener);
        }
    }

    /** Registers the tick listener for the tag of this contract. */
    public void addListener(torlerel.TickTag tag, TickListener listener) {
        // Goes to the tick registry, not to the listener lists, so fireUpdate never reaches a
        // listener added only this way. removeListener(tag, listener) or removeListener(listener)
        // undo it.
        subscriptions.addListener(tag, listener);
    }

    /** Takes the tick listener off the tag of this contract. */
    public void removeListener(torlerel.TickTag tag, TickListener listener) {
        subscriptions.remove(tag, listener);
    }

    /** The contract's conid with its exchange. */
    public jfix.ConidExchangePair getExchangePair() {
        // Built from the contract object itself, while getConidExchangePair builds one from the
        // conid and exchange values; both give a new object on every call.
        return new jfix.ConidExchangePair(this);
    }

    /** The state of this contract's legs, as the combo order tables show them. */
    public jalrorio.AppState getLegState() {
        // Reads the legs through getLegs, that is the base contract's legs, whereas getBaseState
        // reads the separately stored comboLegs.
        return jalrorio.AppState.of(this, getLegs().getLegs());
    }

    /** The state of the legs of the combo this contract was built from; null when it has none. */
    public jalrorio.AppState getBaseState() {
        return comboLegs != null && comboLegs.hasLegs() ? jalrorio.AppState.of(this, comboLegs.getLegs()) : null;
    }

    /** A bag is a combination contract: its legs are traded together. */
    public boolean isBag() {
        return isCombo();
    }

    public void setId(int id) {
        this.id = id;
    }

    /** The rule of FundamentalsTab.isTradable: a real contract whose security type is not NOT_TRADABLE. */
    public boolean isTradable() {
        // isNull(this) is isEmpty, so NONE and its aliases are never tradable whatever their
        // security type.
        return !isNull(this) && getSecType() != jfix.SecurityType.NOT_TRADABLE;
    }

    public jclient.MarketState getMarketState() {
        return marketState;
    }

    /** The market state, as the fundamentals read it: MarketState.NONE while the contract has none. */
    public jclient.MarketState marketState() {
        // Callers get MarketState.NONE instead of null, so they can call methods on the result
        // without a null check.
        return getMarketState() != null ? getMarketState() : jclient.MarketState.NONE;
    }

    public void setMarketState(jclient.MarketState marketState) {
        this.marketState = marketState;
    }

    public boolean hasDetails() {
        return details;
    }

    /** What is known of the contract. */
    public Info getInfo() {
        // Each call makes a new Info bound to this contract. Its getDetails checks hasDetails at
        // call time, so an Info taken early answers the details once setDetails(true) has run.
        return new Info();
    }

    /** What is known of a contract: its details, once they came. */
    public class Info {
        /** The contract with its details; null while they are not known. */
        public Contract2 getDetails() {
            return hasDetails() ? Contract2.this : null;
        }
    }

    /** Whether the contract's details are known. */
    public boolean isComplete() {
        return hasDetails();
    }

    /** The definition of the contract: the contract itself. */
    public elrelin.ContractDefinition getDefinition() {
        return this;
    }

    public void setDetails(boolean details) {
        this.details = details;
    }

    public int getUnderlyingConid() {
        return underlyingConid;
    }

    public void setUnderlyingConid(int underlyingConid) {
        this.underlyingConid = underlyingConid;
    }

    public int getComboId() {
        return comboId;
    }

    public void setComboId(int comboId) {
        this.comboId = comboId;
    }

    public feature.clearing.ClearingRuleSet getClearingRules() {
        return clearingRules;
    }

    public void setClearingRules(feature.clearing.ClearingRuleSet clearingRules) {
        this.clearingRules = clearingRules;
    }

    public boolean isClearingAllowed() {
        return clearingAllowed;
    }

    public void setClearingAllowed(boolean clearingAllowed) {
        this.clearingAllowed = clearingAllowed;
    }

    public boolean isAggregate() {
        return aggregate;
    }

    public void setAggregate(boolean aggregate) {
        this.aggregate = aggregate;
    }

    public boolean hasLocalSymbol() {
        return localSymbol;
    }

    public void setLocalSymbol(boolean localSymbol) {
        this.localSymbol = localSymbol;
    }

    /**
     * Same value as getLocalSymbol and getContractCode: the base contract's local name.
     */
    public String localSymbol() {
        return getLocalName();
    }

    public void setLocalSymbol2(String localSymbol2) {
        this.localSymbol2 = localSymbol2;
    }

    public feature.description.Description description() {
        return description2;
    }

    public void setDescription2(feature.description.Description description2) {
        this.description2 = description2;
    }

    public boolean isSectionSupported() {
        return sectionSupported;
    }

    public void setSectionSupported(boolean sectionSupported) {
        this.sectionSupported = sectionSupported;
    }

    public boolean isSynthetic() {
        return synthetic;
    }

    public void setSynthetic(boolean synthetic) {
        this.synthetic = synthetic;
    }

    /** Whether the contract is priced off an underlying: it has one, or the id of one. */
    public boolean hasUnderlying() {
        return underlying != null || underlyingConid != 0;
    }

    public boolean hasEntitlementCheck() {
        return entitlementCheck;
    }

    public void setEntitlementCheck(boolean entitlementCheck) {
        this.entitlementCheck = entitlementCheck;
    }

    public boolean isEntitlementLimited() {
        return entitlementLimited;
    }

    public void setEntitlementLimited(boolean entitlementLimited) {
        this.entitlementLimited = entitlementLimited;
    }

    public void register(Object listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unregister(Object listener) {
        listeners.remove(listener);
    }

    public int getConId() {
        return getConid();
    }

    /** Same value as setConid: getConId reads it back from there. */
    public void setConId(int conId) {
        this.conId = conId;
        setConid(conId);
    }

    public int getLotSize() {
        return lotSize;
    }

    public void setLotSize(int lotSize) {
        this.lotSize = lotSize;
    }

    public boolean usesLotSize() {
        return usesLotSize;
    }

    public void setUsesLotSize(boolean usesLotSize) {
        this.usesLotSize = usesLotSize;
    }

    /** The step order sizes go in: the one the contract's definition gives, else a whole unit. */
    public double getSizeIncrement() {
        // Only a positive increment counts. Set 0.25 and sizes step by 0.25; set 0 or a negative
        // value and the step is 1.
        return sizeIncrement > 0 ? sizeIncrement : 1;
    }

    public void setSizeIncrement(double sizeIncrement) {
        this.sizeIncrement = sizeIncrement;
    }

    public boolean hasMinimumSize() {
        return minimumSize;
    }

    public void setMinimumSize(boolean minimumSize) {
        this.minimumSize = minimumSize;
    }

    /** Whether the contract has its market data object, which its quotes go into. */
    public boolean hasMarketData() {
        return marketData != null;
    }

    public boolean isRegular() {
        return regular;
    }

    public void setRegular(boolean regular) {
        this.regular = regular;
    }

    /** The contract's ratios; UNSET while none were received. */
    public feature.company.ratios.RatiosSet getFundamentals() {
        // RatiosSet.UNSET stands in for null, so callers can read ratios without a null check;
        // setFundamentals(null) returns to it.
        return fundamentals != null ? fundamentals : feature.company.ratios.RatiosSet.UNSET;
    }

    public void setFundamentals(feature.company.ratios.RatiosSet fundamentals) {
        this.fundamentals = fundamentals;
    }

    public void attachLogHandle(Object listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public boolean hasAuctionData() {
        return getAuctionData() != null;
    }

    public void attachChangeListener(Object listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public boolean isValid() {
        // Either the valid flag or a non-empty contract with a non-zero conid makes it valid. A
        // contract with conid 0 is valid only after setValid(true), and setValid(false) cannot
        // make one with a conid invalid.
        return valid || !isInvalid(this);
    }

    public void setValid(boolean valid) {
        this.valid = valid;
    }

    public String getLocalSymbol() {
        return getLocalName();
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public jclient.Contract2 getLinkedContract() {
        return linkedContract;
    }

    public void setLinkedContract(jclient.Contract2 linkedContract) {
        this.linkedContract = linkedContract;
    }

    public jclient.Contract2 getCombo() {
        return combo;
    }

    public double getVolumeMultiplier() {
        return volumeMultiplier;
    }

    private final java.util.Map<String, HistogramData> histograms = new java.util.HashMap<String, HistogramData>();

    /**
     * The volume-at-price histogram of the contract over the period, with or without outside-hours
     * data; the listener is told of volume changes. The histogram server is not here, so the data
     * a contract keeps stays empty and not ready until something fills it.
     */
    public synchronized HistogramData getHistogram(solleza.settings.TimePeriod period, boolean includeExtended,
            jclient.record.RecordListener listener, feature.mdbuttons.MarketDataSettings settings) {
        // The cache key joins the period's text and the outside-hours choice with "|". One period
        // therefore has two separate entries, one for true and one for false, and each is made
        // empty on first request.
        String key = period + "|" + includeExtended;
        HistogramData data = histograms.get(key);
        if (data == null) {
            data = new HistogramData();
            histograms.put(key, data);
        }
        // Every call with a listener registers it on the shared data again; whether a repeat is
        // kept twice is up to HistogramData.addListener.
        if (listener != null) {
            data.addListener(listener);
        }
        return data;
    }

    public void setVolumeMultiplier(double volumeMultiplier) {
        this.volumeMultiplier = volumeMultiplier;
    }

    public boolean hasMarketRules() {
        return marketRules;
    }

    public void setMarketRules(boolean marketRules) {
        this.marketRules = marketRules;
    }

    public torlerel.TickRequestContext getTickRequestContext() {
        return tickRequestContext;
    }

    public void setTickRequestContext(torlerel.TickRequestContext tickRequestContext) {
        this.tickRequestContext = tickRequestContext;
    }

    public boolean isUSStock() {
        return uSStock;
    }

    public void setUSStock(boolean uSStock) {
        this.uSStock = uSStock;
    }

    public jmarketrules.MarketRuleContext getTickRule() {
        return tickRule;
    }

    public void setTickRule(jmarketrules.MarketRuleContext tickRule) {
        this.tickRule = tickRule;
    }

    /** The rule that stands where no tick rule is set: the contract's market rules. */
    public jmarketrules.MarketRuleContext getDefaultTickRule() {
        return getMarketRules();
    }

    public boolean isHalted() {
        return halted;
    }

    public void setHalted(boolean halted) {
        this.halted = halted;
    }

    public boolean isDeltaNeutral() {
        return deltaNeutral;
    }

    public void setDeltaNeutral(boolean deltaNeutral) {
        this.deltaNeutral = deltaNeutral;
    }

    public boolean isComboOrder() {
        return comboOrder;
    }

    public void setComboOrder(boolean comboOrder) {
        this.comboOrder = comboOrder;
    }

    public boolean isRfqRequired() {
        return rfqRequired;
    }

    public void setRfqRequired(boolean rfqRequired) {
        this.rfqRequired = rfqRequired;
    }

    public boolean isCrossRequest() {
        return crossRequest;
    }

    public void setCrossRequest(boolean crossRequest) {
        this.crossRequest = crossRequest;
    }

    public boolean needsConidResolution() {
        return needsConidResolution;
    }

    public void setNeedsConidResolution(boolean needsConidResolution) {
        this.needsConidResolution = needsConidResolution;
    }

    public boolean isDeltaNeutralCombo() {
        return deltaNeutralCombo;
    }

    public void setDeltaNeutralCombo(boolean deltaNeutralCombo) {
        this.deltaNeutralCombo = deltaNeutralCombo;
    }

    public boolean isPmContract() {
        return pmContract;
    }

    public void setPmContract(boolean pmContract) {
        this.pmContract = pmContract;
    }

    public boolean isRfqSent() {
        return rfqSent;
    }

    public void setRfqSent(boolean rfqSent) {
        this.rfqSent = rfqSent;
    }

    public void setDeltaNeutralCreator(jclient.DeltaNeutralOrderCreator deltaNeutralCreator) {
        this.deltaNeutralCreator = deltaNeutralCreator;
    }

    public String getFallbackSymbol() {
        return fallbackSymbol;
    }

    public void setFallbackSymbol(String fallbackSymbol) {
        this.fallbackSymbol = fallbackSymbol;
    }

    public boolean isExcluded() {
        return excluded;
    }

    public void setExcluded(boolean excluded) {
        this.excluded = excluded;
    }

    public syvivio.ExecutionContext getExecutionContext() {
        return executionContext;
    }

    public void setExecutionContext(syvivio.ExecutionContext executionContext) {
        this.executionContext = executionContext;
    }

    public boolean isForeign() {
        return foreign;
    }

    public void setForeign(boolean foreign) {
        this.foreign = foreign;
    }

    public boolean isCrossTrade() {
        return crossTrade;
    }

    public void setCrossTrade(boolean crossTrade) {
        this.crossTrade = crossTrade;
    }

    public boolean isRfqOnly() {
        return rfqOnly;
    }

    public void setRfqOnly(boolean rfqOnly) {
        this.rfqOnly = rfqOnly;
    }

    public boolean isCrossDisabled() {
        return crossDisabled;
    }

    public void setCrossDisabled(boolean crossDisabled) {
        this.crossDisabled = crossDisabled;
    }

    public java.util.List getLegEntries() {
        return legEntries;
    }

    public void setLegEntries(java.util.List legEntries) {
        this.legEntries = legEntries;
    }

    public jclient.Order getRfqOrder() {
        return rfqOrder;
    }

    public void setRfqOrder(jclient.Order rfqOrder) {
        this.rfqOrder = rfqOrder;
    }

    public boolean isRfqActive() {
        return rfqActive;
    }

    public void setRfqActive(boolean rfqActive) {
        this.rfqActive = rfqActive;
    }

    public boolean isMaxSizeSet() {
        return maxSizeSet;
    }

    public void setMaxSizeSet(boolean maxSizeSet) {
        this.maxSizeSet = maxSizeSet;
    }

    /** Turns the RFQ size limit on or off; isMaxSizeSet reads it back. */
    public void setMaxSizeEnabled(boolean maxSizeEnabled) {
        this.maxSizeSet = maxSizeEnabled;
    }

    /** How many units one size step of the RFQ stands for; 1 unless set. */
    public int getSizeMultiplier() {
        return sizeMultiplier;
    }

    public void setSizeMultiplier(int sizeMultiplier) {
        this.sizeMultiplier = sizeMultiplier;
    }

    public jclient.DeltaNeutralOrderCreator getDeltaNeutralCreator() {
        return deltaNeutralCreator;
    }

    public boolean isRfqMode() {
        return rfqMode;
    }

    public void setRfqMode(boolean rfqMode) {
        this.rfqMode = rfqMode;
    }

    public boolean canSellShort() {
        return canSellShort;
    }

    /** Whether an order may take the side: a short sale only where the contract can be sold short. */
    public boolean supportsSide(char side) {
        if (side == jfix.OrderUtil.SELL_SHORT_CODE || side == jfix.OrderUtil.SELL_SHORT_EXEMPT_CODE) {
            return canSellShort();
        }
        return true;
    }

    /** The contract's security id: its ISIN, else its CUSIP; null when it has neither. */
    public String getSecurityId() {
        String isin = getIsinCode();
        return isin != null && isin.length() > 0 ? isin : getCusip();
    }

    public void setCanSellShort(boolean canSellShort) {
        this.canSellShort = canSellShort;
    }

    public boolean isRolling() {
        return rolling;
    }

    public void setRolling(boolean rolling) {
        this.rolling = rolling;
    }

    public jmarketrules.MarketRuleContext marketRuleContext() {
        return marketRuleContext;
    }

    public void setMarketRuleContext(jmarketrules.MarketRuleContext marketRuleContext) {
        this.marketRuleContext = marketRuleContext;
    }

    /** The security type: the one set, else the one its code names (null when unknown). */
    public jfix.SecurityType secType() {
        return getSecType() != jfix.SecurityType.NONE ? getSecType() : jfix.SecurityType.lookup(secType);
    }

    /** The name of the group the contract belongs to: the code of its security type (null when unknown). */
    public String getGroupName() {
        jfix.SecurityType type = secType();
        return type == null ? null : type.getCode();
    }

    public String symbol() {
        return getSymbol();
    }

    public String exchange() {
        return getExchange();
    }

    public int conid() {
        return getConid();
    }

    public String currency() {
        return getCurrencyCode();
    }

    public boolean isDerivative() {
        return derivative;
    }

    public void setDerivative(boolean derivative) {
        this.derivative = derivative;
    }

    public int aggGroup() {
        return aggGroup;
    }

    public void setAggGroup(int aggGroup) {
        this.aggGroup = aggGroup;
    }

    public void addHandle(Object listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeHandle(Object listener) {
        listeners.remove(listener);
    }

    public boolean isRegularHoursOnly() {
        return regularHoursOnly;
    }

    public void setRegularHoursOnly(boolean regularHoursOnly) {
        this.regularHoursOnly = regularHoursOnly;
    }

    public boolean isRegularHoursPreferred() {
        return regularHoursPreferred;
    }

    public void setRegularHoursPreferred(boolean regularHoursPreferred) {
        this.regularHoursPreferred = regularHoursPreferred;
    }

    public boolean isExtendedHoursRestricted() {
        return extendedHoursRestricted;
    }

    public void setExtendedHoursRestricted(boolean extendedHoursRestricted) {
        this.extendedHoursRestricted = extendedHoursRestricted;
    }

    public boolean isRegularHoursRequired() {
        return regularHoursRequired;
    }

    public void setRegularHoursRequired(boolean regularHoursRequired) {
        this.regularHoursRequired = regularHoursRequired;
    }

    /** Orders may be routed directly to the contract's exchange when it has one other than SMART. */
    public boolean allowsDirectRouting() {
        String exchange = getExchange();
        // The comparison with "SMART" is case-sensitive. "SMART" gives false, "ISLAND" gives true,
        // lower-case "smart" gives true, and a null or empty exchange gives false.
        return exchange != null && exchange.length() > 0 && !"SMART".equals(exchange);
    }

    public boolean isReady() {
        return ready;
    }

    public void setReady(boolean ready) {
        this.ready = ready;
    }

    /**
     * Starts at 1, not 0.
     */
    private int priceMagnifier = 1;

    /** The step prices of the contract move in: its tick size. */
    public double getPriceIncrement() {
        // Prices step by whatever getTickSize finds, so a market rule on the contract or in the
        // session wins over the price rules' minimum tick.
        return getTickSize();
    }

    /** How the contract's prices are shown. */
    public ContractPriceSettings getPriceSettings() {
        // A new settings object on each call, built around this contract.
        return new ContractPriceSettings(this);
    }

    /** The price scale (axis) of a chart the contract's prices are drawn on: 0, the main one. */
    public int getPriceScale() {
        return 0;
    }

    public int getPriceMagnifier() {
        return priceMagnifier;
    }

    public void setPriceMagnifier(int priceMagnifier) {
        this.priceMagnifier = priceMagnifier;
    }

    public jclient.ContractPriceFormat getPriceFormat() {
        return new jclient.ContractPriceFormat(this);
    }

    /** The same as getPriceFormat. */
    public jclient.ContractPriceFormat getNumberFormat() {
        return getPriceFormat();
    }

    /** The bid as shown; empty texts while there is no market data. */
    public jclient.QuoteSide getBidQuote() {
        jclient.ContractPriceFormat format = getPriceFormat();
        // Reads the marketData field directly rather than calling getMarketData, so asking for a
        // quote never creates a record. The price and size texts are formatted with a new
        // ContractPriceFormat for this contract.
        return marketData == null ? new jclient.QuoteSide("", "")
            : new jclient.QuoteSide(marketData.getBidPrice(format), marketData.getBidSize(format));
    }

    /**
     * The ask side, built exactly like getBidQuote, with the same empty texts while there is no
     * market data.
     */
    public jclient.QuoteSide getAskQuote() {
        jclient.ContractPriceFormat format = getPriceFormat();
        return marketData == null ? new jclient.QuoteSide("", "")
            : new jclient.QuoteSide(marketData.getAskPrice(format), marketData.getAskSize(format));
    }

    /** The contract's market rule: the one set on it, else the session's rule of its rule id. */
    public jmarketrules.MarketRuleContext getMarketRules() {
        // A rule set through setMarketRules2 always wins. Without one, the session's rule registry
        // is asked for the base contract's rule id on every call, and nothing is cached. With no
        // session instance the result is null.
        if (marketRules2 == null && AppContext.hasInstance()) {
            return AppContext.getInstance().getMarketRules().getRule(getMarketRule());
        }
        return marketRules2;
    }

    /** Checks typed order prices against the contract's market rule; null when it has none. */
    public jclient.PriceAdjuster getPriceAdjuster() {
        // Null when getMarketRules finds no rule; otherwise a new adjuster over that rule on each
        // call.
        return getMarketRules() == null ? null : new jclient.PriceAdjuster(getMarketRules());
    }

    /** The start of a dialog title naming the contract. */
    public String getTitlePrefix() {
        return getTitle();
    }

    public void setMarketRules2(jmarketrules.MarketRuleContext marketRules2) {
        this.marketRules2 = marketRules2;
    }

    public boolean hasId() {
        // An id of 0 means unset; setId is the only writer.
        return id != 0;
    }

    public boolean isComposite() {
        return composite;
    }

    public void setComposite(boolean composite) {
        this.composite = composite;
    }

    public elrelin.SecurityDefinition getSecurityDefinition() {
        return securityDefinition;
    }

    public void setSecurityDefinition(elrelin.SecurityDefinition securityDefinition) {
        this.securityDefinition = securityDefinition;
    }

    public optionmodel.OptionModelValues getOptionModel() {
        return optionModel;
    }

    public void setOptionModel(optionmodel.OptionModelValues optionModel) {
        this.optionModel = optionModel;
    }

    public boolean isIncomplete() {
        return incomplete;
    }

    public void setIncomplete(boolean incomplete) {
        this.incomplete = incomplete;
    }

    public String[] getTimeValueTable() {
        return timeValueTable;
    }

    public void setTimeValueTable(String[] timeValueTable) {
        this.timeValueTable = timeValueTable;
    }

    public String getKeySuffix() {
        return keySuffix;
    }

    public void setKeySuffix(String keySuffix) {
        this.keySuffix = keySuffix;
    }

    private boolean featuresEnabled = true;

    /** The market-data features of the contract: off when its prices may not be shown. */
    public jfix.FixFeatureSet getFeatures() {
        // The returned set reads the flag each time it is asked, so a set handed out earlier
        // follows later setFeaturesEnabled calls. Features start enabled.
        return () -> featuresEnabled;
    }

    public void setFeaturesEnabled(boolean featuresEnabled) {
        this.featuresEnabled = featuresEnabled;
    }

    /**
     * Built around this contract when the contract is made, and final, so it lives as long as the
     * contract.
     */
    private final transient jclient.ColumnValues columnValues = new jclient.ColumnValues(this);
    private final jclient.TickTags tickTags = new jclient.TickTags();
    /**
     * Static, so every contract returns this one shared TickData object from getTickData.
     */
    private static final jclient.TickData TICK_DATA = new jclient.TickData();

    /** The values the contract keeps for columns, such as moving averages. */
    public jclient.ColumnValues getColumnValues() {
        return columnValues;
    }

    /** The tick tags the contract's columns use. */
    public jclient.TickTags getTickTags() {
        return tickTags;
    }

    /** Reads the value of a tick tag of the contract. */
    public jclient.TickData getTickData() {
        return TICK_DATA;
    }

    /** The contract's description for logs; "null" for none. */
    public static String describe(Contract2 contract) {
        // Null-safe: a null contract gives the text "null" instead of throwing.
        return contract == null ? "null" : contract.describe();
    }

    /** True when no exchange is shown for the contract: there is none, or no exchange. */
    public static boolean isExchangeHidden(Contract2 contract) {
        // Trims before testing, so an exchange made only of spaces is hidden too.
        return contract == null || contract.getExchange() == null || contract.getExchange().trim().length() == 0;
    }

    public feature.market.SizeData getSizeData() {
        return sizeData;
    }

    public void setSizeData(feature.market.SizeData sizeData) {
        this.sizeData = sizeData;
    }

    private final jclient.ContractDisplaySettings displaySettings = new jclient.ContractDisplaySettings();

    /** How this contract is shown, such as its size display type. */
    public jclient.ContractDisplaySettings getDisplaySettings() {
        return displaySettings;
    }

    public boolean isSpecialState() {
        return specialState;
    }

    public void setSpecialState(boolean specialState) {
        this.specialState = specialState;
    }

    public feature.pm.PmFeature getPmFeature() {
        return pmFeature;
    }

    public void setPmFeature(feature.pm.PmFeature pmFeature) {
        this.pmFeature = pmFeature;
    }

    public feature.cscreen.CScreenData getCScreenData() {
        return cScreenData;
    }

    public void setCScreenData(feature.cscreen.CScreenData cScreenData) {
        this.cScreenData = cScreenData;
    }


    /**
     * Change listeners have their own list beside listeners. removeChangeListener, detach,
     * removeListener and fireUpdate treat the two lists as one set.
     */
    private final java.util.List<Object> changeListeners = new java.util.ArrayList<Object>();
    /**
     * Prices and quotes per top-of-book view, keyed by TopView in plain HashMaps. A view with no
     * entry reads null, which getTopView and hasNoTopView take as no data.
     */
    private final java.util.Map<TopView, feature.market.PriceData> viewPrices = new java.util.HashMap<TopView, feature.market.PriceData>();
    private final java.util.Map<TopView, feature.market.Quote> viewQuotes = new java.util.HashMap<TopView, feature.market.Quote>();
    /**
     * Set by any of the request methods and cleared only by cancelRequest.
     */
    private boolean requested;

    /** True for a real contract that is enabled. */
    public static boolean isEnabled(Contract2 contract) {
        // Empty contracts are never enabled, even NONE after setEnabled(true); isIndexContract and
        // isExcluded follow the same rule.
        return !isEmpty(contract) && contract.isEnabled();
    }

    /** True for a missing contract or one of the shared placeholders. */
    public static boolean isEmpty(Contract2 contract) {
        // NONE is tested by identity, and the base's isNullOrDefault adds the remaining cases.
        // isNull, isNone, isNullContract, isUndefined and isUnset answer exactly this, and
        // isAssigned its negation.
        return contract == null || contract == NONE || isNullOrDefault(contract);
    }

    public static boolean isNull(Contract2 contract) {
        return isEmpty(contract);
    }

    public static boolean isNone(Contract2 contract) {
        return isEmpty(contract);
    }

    public static boolean isNullContract(Contract2 contract) {
        return isEmpty(contract);
    }

    public static boolean isUndefined(Contract2 contract) {
        return isEmpty(contract);
    }

    public static boolean isUnset(Contract2 contract) {
        return isEmpty(contract);
    }

    public static boolean isPlaceholder(Contract2 contract) {
        // Identity only, unlike isEmpty, which also counts null and whatever isNullOrDefault
        // accepts.
        return contract == NONE || contract == DEFAULT;
    }

    public static boolean isAssigned(Contract2 contract) {
        return !isEmpty(contract);
    }

    /** True when there is no usable contract: none at all, or one without a contract id. */
    public static boolean isInvalid(Contract2 contract) {
        // A conid of 0 means no usable id. isMissing, isUnknown, isUnavailable, isIgnored and
        // isHoverDisabled answer exactly this, and isClearable its negation.
        return isEmpty(contract) || contract.getConid() == 0;
    }

    public static boolean isMissing(Contract2 contract) {
        return isInvalid(contract);
    }

    public static boolean isUnknown(Contract2 contract) {
        return isInvalid(contract);
    }

    public static boolean isUnavailable(Contract2 contract) {
        return isInvalid(contract);
    }

    public static boolean isIgnored(Contract2 contract) {
        return isInvalid(contract);
    }

    public static boolean isDelayed(Contract2 contract) {
        // The static check reads the market state, while the instance isDelayed reads its own flag
        // set by setDelayed, so the two can disagree for the same contract.
        return !isEmpty(contract) && contract.getMarketState() != null && contract.getMarketState() != MarketState.NONE;
    }

    public static boolean isIndexContract(Contract2 contract) {
        return !isEmpty(contract) && contract.isIndex();
    }

    public static boolean isClearable(Contract2 contract) {
        return !isInvalid(contract);
    }

    public static boolean isExcluded(Contract2 contract) {
        return !isEmpty(contract) && contract.isExcluded();
    }

    public static boolean isHoverDisabled(Contract2 contract) {
        return isInvalid(contract);
    }

    /** The top of book view the contract has data for: the regular one first, then the frozen one. */
    public TopView getTopView() {
        // REGULAR is tried first, so a contract with both views reports REGULAR; with neither it
        // reports TopView.NONE.
        if (getViewPriceData(TopView.REGULAR) != null) {
            return TopView.REGULAR;
        }
        return getViewPriceData(TopView.FROZEN) != null ? TopView.FROZEN : TopView.NONE;
    }

    /** The position held in the contract, negative for a short one; 0 when none is known. */
    public double getPosition() {
        // Goes through getMarketData, so it may create an empty record. A missing position and one
        // whose hasPosition is false both give 0.
        jclient.Position position = getMarketData().getPosition();
        return position != null && position.hasPosition() ? position.getQuantity() : 0;
    }

    public static boolean hasNoTopView(Contract2 contract) {
        // Only the REGULAR view counts here. A contract with FROZEN data alone still has no top
        // view for this test, though getTopView would return FROZEN.
        return isEmpty(contract) || contract.getViewPriceData(TopView.REGULAR) == null;
    }

    public static boolean isRfqBlocked(Contract2 contract) {
        // Blocked while an RFQ is required but none has been sent; setRfqSent(true) lifts it.
        // Empty contracts never count as blocked.
        return !isEmpty(contract) && contract.isRfqRequired() && !contract.isRfqSent();
    }

    public static boolean isSame(Contract2 contract) {
        // With one argument only presence is checked: any non-empty contract answers true.
        return !isEmpty(contract);
    }

    /** Whether the contract is a simple one (see isSimple()); null is not. */
    public static boolean isSimple(Contract2 contract) {
        return contract != null && contract.isSimple();
    }

    /** Same contract: the same object, or both valid with the same contract id. */
    public static boolean isSame(Contract2 first, Contract2 second) {
        // Identical references are the same, including two nulls or NONE twice. Otherwise both
        // must have a conid and share it, and the exchange is not compared. Conid 100 on two
        // exchanges is the same here but not for same(a, b); areSame answers exactly this.
        if (first == second) {
            return true;
        }
        return !isInvalid(first) && !isInvalid(second) && first.getConid() == second.getConid();
    }

    /** The secondary symbol: the contract's secondary name. */
    public String secondarySymbol() {
        return getSecondaryName();
    }

    /** The definition the server gave for the contract, or one made of its own fields. */
    public elrelin.SecurityDefinition details() {
        if (securityDefinition != null) {
            return securityDefinition;
        }
        // Without a server definition, a new one is built from the contract's own conid, symbol,
        // full symbol, currency and exchange on every call, so edits to it are not kept.
        return new elrelin.SecurityDefinition(getConid(), getSymbol(), getFullSymbol(), getCurrency(), getExchange(),
                null, null, false, false);
    }

    public static boolean areSame(Contract2 first, Contract2 second) {
        return isSame(first, second);
    }

    public static Contract2 normalize(Contract2 contract) {
        // Turns null into NONE so callers can call methods on the result; resolve does the same.
        return contract == null ? NONE : contract;
    }

    public static Contract2 resolve(Contract2 contract) {
        return normalize(contract);
    }

    public boolean isExchange(String exchange) {
        // Compares ignoring case, so "nyse" matches "NYSE". A null argument, or a contract with no
        // exchange, answers false.
        return exchange != null && exchange.equalsIgnoreCase(getExchange());
    }

    public boolean isOddLot(int size) {
        // Needs a lot size above 1. With lot 100, size 250 leaves 50 and is odd, while size 300 is
        // not. A lot size of 0 or 1 makes no size odd and keeps the modulo off zero.
        return getLotSize() > 1 && size % getLotSize() != 0;
    }

    public boolean isCurrent(long time) {
        return !isStale();
    }

    public String description(boolean full) {
        // Full name when full is true, else the display name; getDescription(boolean) and
        // getLongDescription (with true) go through here.
        return full ? getFullName() : getDisplayName();
    }

    /** The code the contract is listed under at its exchange: its local symbol. */
    public String getContractCode() {
        return getLocalSymbol();
    }

    /** The trading class when it differs from the symbol, else null. */
    public String getDisplayAlias() {
        String tradingClass = getTradingClass();
        // A trading class equal to the symbol, or none at all, gives null. Symbol "ABC" with class
        // "ABC" shows no alias; with class "XYZ" it shows "XYZ".
        return tradingClass != null && !tradingClass.equals(getSymbol()) ? tradingClass : null;
    }

    public feature.market.PriceData getViewPriceData(TopView view) {
        return viewPrices.get(view);
    }

    public void setViewPriceData(TopView view, feature.market.PriceData data) {
        viewPrices.put(view, data);
    }

    public feature.market.Quote getMarket(TopView view) {
        return viewQuotes.get(view);
    }

    public void setMarket(TopView view, feature.market.Quote quote) {
        viewQuotes.put(view, quote);
    }

    public void addChangeListener(Object listener, int flags) {
        // The flags are not kept, and a listener already in the list is not added twice.
        // addListener(Object, int), addObserver, attach(Object, int) and
        // subscribe(ChangeListener2, int) all end here.
        if (!changeListeners.contains(listener)) {
            changeListeners.add(listener);
        }
    }

    public void addListener(Object listener, int flags) {
        addChangeListener(listener, flags);
    }

    /** The same as addListener: the listener is told of the contract's changes. */
    public void addObserver(Object listener, int flags) {
        addListener(listener, flags);
    }

    public void removeObserver(Object listener) {
        // Goes through removeListener(Object), so it also clears the listener from the change list
        // and, for a TickListener, from every tick tag.
        removeListener(listener);
    }

    /** The contract's trade data: its quote, which holds the last traded price. */
    public jclient.ContractQuote getTradeInfo() {
        return getQuote();
    }

    /** The formatter the contract's prices are shown with; the same as getFormatter. */
    public jclient.ContractFormatter getFormat() {
        return getFormatter();
    }

    public void attach(Object listener, int flags) {
        addChangeListener(listener, flags);
    }

    public java.util.List<Object> getChangeListeners() {
        return changeListeners;
    }

    public void requestData(SubscriptionMode mode) {
        // Marks the contract as requested, which isRequested reports until cancelRequest;
        // requestDetails and request(Object) do the same.
        requested = true;
    }

    public void requestDetails(Object callback) {
        requested = true;
    }

    public void request(Object callback) {
        requested = true;
    }

    /**
     * Asks for the price of the given type; the listener hears it when the quote holds it. The
     * wait is in milliseconds.
     */
    public void request(PriceType type, int waitMillis, PriceListener listener) {
        requested = true;
        // Picks the bid, the ask, or for any other type the last price from the contract quote,
        // read once at call time.
        double price = type == PriceType.BID ? getQuote().getBid()
                : type == PriceType.ASK ? getQuote().getAsk() : getQuote().getLastPrice();
        // NaN and 0 both mean no price. With a bid of 12.5 the listener hears 12.5 at once, on the
        // calling thread; with a NaN or zero bid it is not called here. A null listener throws
        // only when a price is present.
        if (!Double.isNaN(price) && price != 0) {
            listener.onPrice(price);
        }
    }

    public void cancelRequest() {
        requested = false;
    }

    public boolean isRequested() {
        return requested;
    }

    private boolean quoteDriven;
    private boolean usesComboQuote;
    private boolean spread;
    /**
     * Static, so setCheckDestroyedEc changes it for every contract at once.
     */
    private static boolean checkDestroyedEc;
    private boolean autoTrading;
    private boolean multiLeg;
    private boolean subscribed;
    private boolean routable;
    private boolean smartRoutable;
    private feature.market.efp.ResolveTarget efpTarget;
    private boolean option;
    private boolean awayRestricted;
    private boolean fillOrKillPath;
    private boolean supportsConditions;
    private boolean defined;
    private boolean needsVolatility;
    private boolean pairCombo;
    private boolean cusipEditable;
    private boolean comboContract;

    public boolean isQuoteDriven() {
        return quoteDriven;
    }

    public void setQuoteDriven(boolean quoteDriven) {
        this.quoteDriven = quoteDriven;
    }

    public boolean usesComboQuote() {
        return usesComboQuote;
    }

    public void setUsesComboQuote(boolean usesComboQuote) {
        this.usesComboQuote = usesComboQuote;
    }

    public boolean isSpread() {
        return spread;
    }

    public void setSpread(boolean spread) {
        this.spread = spread;
    }

    public static void setCheckDestroyedEc(boolean checkDestroyedEc) {
        Contract2.checkDestroyedEc = checkDestroyedEc;
    }

    public boolean isAutoTrading() {
        return autoTrading;
    }

    public void setAutoTrading(boolean autoTrading) {
        this.autoTrading = autoTrading;
    }

    public boolean isMultiLeg() {
        return multiLeg;
    }

    public void setMultiLeg(boolean multiLeg) {
        this.multiLeg = multiLeg;
    }

    public boolean isSubscribed() {
        return subscribed;
    }

    public void setSubscribed(boolean subscribed) {
        this.subscribed = subscribed;
    }

    public boolean isRoutable() {
        return routable;
    }

    public void setRoutable(boolean routable) {
        this.routable = routable;
    }

    public boolean isSmartRoutable() {
        return smartRoutable;
    }

    public void setSmartRoutable(boolean smartRoutable) {
        this.smartRoutable = smartRoutable;
    }

    public feature.market.efp.ResolveTarget getEfpTarget() {
        return efpTarget;
    }

    public void setEfpTarget(feature.market.efp.ResolveTarget efpTarget) {
        this.efpTarget = efpTarget;
    }

    public boolean isOption() {
        return option;
    }

    public void setOption(boolean option) {
        this.option = option;
    }

    public boolean isAwayRestricted() {
        return awayRestricted;
    }

    public void setAwayRestricted(boolean awayRestricted) {
        this.awayRestricted = awayRestricted;
    }

    public boolean isFillOrKillPath() {
        return fillOrKillPath;
    }

    public void setFillOrKillPath(boolean fillOrKillPath) {
        this.fillOrKillPath = fillOrKillPath;
    }

    public boolean supportsConditions() {
        return supportsConditions;
    }

    public void setSupportsConditions(boolean supportsConditions) {
        this.supportsConditions = supportsConditions;
    }

    public boolean isDefined() {
        return defined;
    }

    public void setDefined(boolean defined) {
        this.defined = defined;
    }

    public boolean needsVolatility() {
        return needsVolatility;
    }

    public void setNeedsVolatility(boolean needsVolatility) {
        this.needsVolatility = needsVolatility;
    }

    public boolean isPairCombo() {
        return pairCombo;
    }

    public void setPairCombo(boolean pairCombo) {
        this.pairCombo = pairCombo;
    }

    public boolean isCusipEditable() {
        return cusipEditable;
    }

    public void setCusipEditable(boolean cusipEditable) {
        this.cusipEditable = cusipEditable;
    }

    public boolean isComboContract() {
        return comboContract;
    }

    public void setComboContract(boolean comboContract) {
        this.comboContract = comboContract;
    }

    private jclient.GenericTicks genericTicks = new jclient.GenericTicks();

    public jclient.GenericTicks getGenericTicks() {
        return genericTicks;
    }

    public void setGenericTicks(jclient.GenericTicks genericTicks) {
        this.genericTicks = genericTicks;
    }

    private jclient.ContractType type = new jclient.ContractType();

    /** The expiry date; same as getExpiryDate. */
    public String getExpiration() {
        return getExpiryDate();
    }

    public jclient.ContractType getType() {
        return type;
    }

    public void setType(jclient.ContractType type) {
        this.type = type;
    }

    private jclient.TickState tickState = new jclient.TickState();

    public jclient.TickState getTickState() {
        return tickState;
    }

    public void setTickState(jclient.TickState tickState) {
        this.tickState = tickState;
    }

    /** Adds a tick request at the given priority and updates the tick state. */
    public void addRequest(torlerel.TickRequest request, int priority) {
        // The request is added before update runs, so the recomputed state includes it;
        // removeRequest follows the same order for removal.
        tickState.addRequest(request, priority);
        tickState.update();
    }

    public void removeRequest(torlerel.TickRequest request) {
        tickState.removeRequest(request);
        tickState.update();
    }

    public jclient.Contract2 getNews() {
        return this;
    }

    public jclient.Contract2 getDetails() {
        return this;
    }

    /** The contract's ratios; the same as getFundamentals. */
    public feature.company.ratios.RatiosSet getRatios() {
        return getFundamentals();
    }

    private String firstKey;
    private String secondKey;

    /** The first key of a contract on a curve (its curve point). */
    public String getFirstKey() {
        return firstKey;
    }

    public void setFirstKey(String firstKey) {
        this.firstKey = firstKey;
    }

    /** The second key of a contract on a curve. */
    public String getSecondKey() {
        return secondKey;
    }

    public void setSecondKey(String secondKey) {
        this.secondKey = secondKey;
    }


    public jclient.GenericTicks genericTicks() {
        return genericTicks;
    }


    private jclient.PriceFormatter priceFormatter = new jclient.PriceFormatter();

    public jclient.PriceFormatter getPriceFormatter() {
        return priceFormatter;
    }

    public void setPriceFormatter(jclient.PriceFormatter priceFormatter) {
        this.priceFormatter = priceFormatter;
    }

    public jclient.Contract2 getDescriptor() {
        return this;
    }

    private jclient.ContractDisplay display = new jclient.ContractDisplay();

    public jclient.ContractDisplay getDisplay() {
        return display;
    }

    public void setDisplay(jclient.ContractDisplay display) {
        this.display = display;
    }

    private jclient.ContractFormatter formatter = new jclient.ContractFormatter();

    public jclient.ContractFormatter getFormatter() {
        return formatter;
    }

    public void setFormatter(jclient.ContractFormatter formatter) {
        this.formatter = formatter;
    }

    private jclient.FormatSettings formatSettings = new jclient.FormatSettings();

    public jclient.FormatSettings getFormatSettings() {
        return formatSettings;
    }

    public void setFormatSettings(jclient.FormatSettings formatSettings) {
        this.formatSettings = formatSettings;
    }

    private jclient.BondDetails bondDetails = new jclient.BondDetails();

    public jclient.BondDetails getBondDetails() {
        return bondDetails;
    }

    public jclient.BondDetails bondDetails() {
        return bondDetails;
    }

    public void setBondDetails(jclient.BondDetails bondDetails) {
        this.bondDetails = bondDetails;
    }

    private jclient.QuoteState quoteState = new jclient.QuoteState();

    public jclient.QuoteState getQuoteState() {
        return quoteState;
    }

    public void setQuoteState(jclient.QuoteState quoteState) {
        this.quoteState = quoteState;
    }

    /** The contract's state as the session learns it; the empty state while it has learnt none. */
    public jclient.ContractState getState() {
        return jclient.ContractState.NONE;
    }

    private jclient.ContractEvents events = new jclient.ContractEvents();

    public jclient.ContractEvents events() {
        return events;
    }

    public void setEvents(jclient.ContractEvents events) {
        this.events = events;
    }

    private boolean latest;
    private boolean realtime;
    private String name;
    private rallero.IMktDataRecipient$DataSource dataSource = rallero.IMktDataRecipient$DataSource.IB;
    private String cusip;
    private boolean supportsCusip;

    /** The latest news item of the contract; the empty article when there is none. */
    public feature.rss.NewsItem getLatest() {
        // The news data starts non-null, and an absent latest item is replaced by the shared empty
        // article, so callers get no null while the news data is set.
        feature.rss.NewsItem item = getNewsData().getLatestItem();
        return item != null ? item : feature.rss.NewsArticleFormatter.EMPTY_ARTICLE;
    }

    public void setLatest(boolean latest) {
        this.latest = latest;
    }

    public boolean isRealtime() {
        return realtime;
    }

    public void setRealtime(boolean realtime) {
        this.realtime = realtime;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /** The feed the contract's market data comes from: the broker's own (IB) unless set. */
    public rallero.IMktDataRecipient$DataSource getDataSource() {
        return dataSource;
    }

    public void setDataSource(rallero.IMktDataRecipient$DataSource dataSource) {
        this.dataSource = dataSource;
    }

    public void setCusip(String cusip) {
        this.cusip = cusip;
    }

    /** The CUSIP set on the contract, else the one of its security ids. */
    public String getCusip() {
        // A CUSIP set here wins over the base contract's, and setCusip(null) returns to the base
        // value. getSecurityId uses this when there is no ISIN.
        return cusip != null ? cusip : super.getCusip();
    }

    public boolean supportsCusip() {
        return supportsCusip;
    }

    public void setSupportsCusip(boolean supportsCusip) {
        this.supportsCusip = supportsCusip;
    }

    /** The order quantity for a size, in whole units. */
    public int toQuantity(double size) {
        // Math.round rounds halves up: 2.5 gives 3, -2.5 gives -2 and 2.4 gives 2. The long result
        // is narrowed to int, so a size beyond the int range wraps.
        return (int) Math.round(size);
    }

    public String getFullText(boolean withExchange) {
        // With withExchange and a known exchange, full name "ABC" on "XYZ" gives "ABC @XYZ";
        // otherwise just the full name.
        return withExchange && getExchange() != null ? getFullName() + " @" + getExchange() : getFullName();
    }

    public static String toDebugString(Contract2 contract) {
        // Symbol and conid joined by "/", for example "ABC/100"; format gives the same text.
        return contract == null ? "null" : contract.getSymbol() + "/" + contract.getConid();
    }

    public static String format(Contract2 contract) {
        return toDebugString(contract);
    }

    /**
     * A second block of plain values with their own accessors. listenersI is a separate listener
     * list that fireUpdate does not read.
     */
    private jalrorio.ComboLegs comboLegsI;
    private int conidI;
    private boolean slb;
    private jclient.AuctionData marketDataI;
    private boolean syntheticI;
    private String symbolI;
    private double multiplierI;
    private java.util.List<Object> listenersI = new java.util.ArrayList<Object>();
    private jclient.AuctionData priceDataI;
    private boolean crossable;
    private String currencyI;
    private Iterable legsI;
    private jclient.FarmQuote farmQuote;
    private String exchangeI;
    private feature.market.efp.BasisPointsComputation basisPointsComputation;
    private boolean tradableI;
    private String primaryExchange;
    private boolean slbEnabled;
    private boolean efp;
    private boolean deltaNeutralI;
    private boolean factorEligible;
    private String underlyingI;
    private jmarketrules.PriceRule priceRule;
    private boolean rthOnly;
    private boolean delayed;
    private boolean needsTotalValue;
    private boolean smartRouted;
    private int underlyingConidI;
    private String key;
    private boolean missingContract;
    private jclient.InstrumentSettings settings;
    private jclient.InstrumentTicks ticks;
    private jclient.InstrumentCompany company;

    public boolean isSlb() {
        return slb;
    }

    public void setSlb(boolean slb) {
        this.slb = slb;
    }

    public void addLogHandle(Object listener) {
        // Goes to listenersI, not to listeners, so fireUpdate never notifies it;
        // unsubscribe(Object) removes it from both lists.
        if (!listenersI.contains(listener)) {
            listenersI.add(listener);
        }
    }

    public void addQuoteListener(Object listener) {
        // Feeds the main listener list, so a quote listener that is a ChangeListener2 hears
        // fireUpdate.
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

    public jmarketrules.MarketRuleContext getMarketRuleContext() {
        return marketRuleContext;
    }

    public jclient.FarmQuote getFarmQuote() {
        return farmQuote;
    }

    public void setFarmQuote(jclient.FarmQuote farmQuote) {
        this.farmQuote = farmQuote;
    }

    private jclient.FarmInfo farmInfo = new jclient.FarmInfo();

    public jclient.FarmInfo getFarmInfo() {
        return farmInfo;
    }

    public void setFarmInfo(jclient.FarmInfo farmInfo) {
        this.farmInfo = farmInfo;
    }

    public feature.market.efp.BasisPointsComputation getBasisPointsComputation() {
        return basisPointsComputation;
    }

    public void setBasisPointsComputation(feature.market.efp.BasisPointsComputation basisPointsComputation) {
        this.basisPointsComputation = basisPointsComputation;
        // the orders waiting for the computation (EfpOrderPlacer) are told of the new one
        AppContext session = AppContext.getInstance();
        // The field is stored before the listeners fire, so a listener reading
        // getBasisPointsComputation sees the new value. With no session or no EFP service the
        // value is stored and no one is told.
        if (session != null && session.getEfpService() != null) {
            session.getEfpService().getComputationListeners().fire(this);
        }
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

    public boolean isFactorEligible() {
        return factorEligible;
    }

    public void setFactorEligible(boolean factorEligible) {
        this.factorEligible = factorEligible;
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

    public void unsubscribe(Object listener) {
        // Removes from both listenersI and listeners, covering addLogHandle and the main list;
        // changeListeners are not touched.
        listenersI.remove(listener);
        listeners.remove(listener);
    }

    public String getKey() {
        return key;
    }

    /** The same as toKeyString. */
    public String getKeyValue() {
        return toKeyString();
    }

    /** The contract's key as text: its key when it has one, else its conid and exchange. */
    public String toKeyString() {
        // A set key wins; otherwise the text of the conid-exchange pair is used, and getKeyValue
        // gives the same.
        return key != null ? key : String.valueOf(getConidExchangePair());
    }

    public void setKey(String key) {
        this.key = key;
    }

    public boolean isMissingContract() {
        return missingContract;
    }

    public void setMissingContract(boolean missingContract) {
        this.missingContract = missingContract;
    }

    public jclient.InstrumentSettings getSettings() {
        return settings;
    }

    public void setSettings(jclient.InstrumentSettings settings) {
        this.settings = settings;
    }

    public jclient.InstrumentTicks getTicks() {
        return ticks;
    }

    public void setTicks(jclient.InstrumentTicks ticks) {
        this.ticks = ticks;
    }

    public jclient.InstrumentCompany getCompany() {
        return company;
    }

    public void setCompany(jclient.InstrumentCompany company) {
        this.company = company;
    }

    private syvivio.ExchangeCapabilities exchangeCapabilities;

    /** The order types the contract's exchanges accept; null until the contract details came. */
    public syvivio.ExchangeCapabilities getExchangeCapabilities() {
        return exchangeCapabilities;
    }

    public void setExchangeCapabilities(syvivio.ExchangeCapabilities exchangeCapabilities) {
        this.exchangeCapabilities = exchangeCapabilities;
    }

    private jclient.PriceRules priceRules = new jclient.PriceRules();

    public jclient.PriceRules getPriceRules() {
        return priceRules;
    }

    public void setPriceRules(jclient.PriceRules priceRules) {
        this.priceRules = priceRules;
    }

    private jclient.Security security = new jclient.Security();

    public jclient.Security getSecurity() {
        return security;
    }

    public void setSecurity(jclient.Security security) {
        this.security = security;
    }

    public jclient.Contract2 getSecurityInfo() {
        return this;
    }

    private jclient.ContractPermissions permissions = new jclient.ContractPermissions();

    public jclient.ContractPermissions getPermissions() {
        return permissions;
    }

    public void setPermissions(jclient.ContractPermissions permissions) {
        this.permissions = permissions;
    }

    public jclient.Contract2 getTickRegistry() {
        return this;
    }

    /** The contract's id with its exchange. */
    public jfix.ConidExchangePair getConidExchangePair() {
        // Built from getConid and getExchange on each call; getConidExchange returns the same.
        return new jfix.ConidExchangePair(getConid(), getExchange());
    }

    public jfix.ConidExchangePair getConidExchange() {
        return getConidExchangePair();
    }

    private jclient.NewsData newsData = new jclient.NewsData();

    public jclient.NewsData getNewsData() {
        return newsData;
    }

    public void setNewsData(jclient.NewsData newsData) {
        this.newsData = newsData;
    }

    public jclient.Contract2 getTickSource() {
        return this;
    }

    public jclient.Contract2 prices() {
        return this;
    }

    /** The market data record of the contract. */
    public jclient.AuctionData getDataRecord() {
        return getMarketData();
    }

    private jclient.Subscriptions subscriptions = new jclient.Subscriptions();

    public jclient.Subscriptions getSubscriptions() {
        return subscriptions;
    }

    /**
     * Swapping the registry leaves earlier tick listeners on the old one. subscribe,
     * addListener(tag, listener), removeListener and getTickManager all use whatever the field
     * holds at call time.
     */
    public void setSubscriptions(jclient.Subscriptions subscriptions) {
        this.subscriptions = subscriptions;
    }

    /** The same as getSubscriptions. */
    public jclient.Subscriptions getTickSubscriptions() {
        return subscriptions;
    }

    /** The tick listeners of this contract; the same registry that getSubscriptions() reads. */
    public jclient.Subscriptions getTickManager() {
        return subscriptions;
    }

    private jclient.ContractQuote quote2 = new jclient.ContractQuote();

    public jclient.ContractQuote getQuote() {
        return quote2;
    }

    public void setQuote2(jclient.ContractQuote quote2) {
        this.quote2 = quote2;
    }

    private transient jclient.ContractContractKey contractKey = new jclient.ContractContractKey(this);

    public jclient.ContractContractKey getContractKey() {
        return contractKey;
    }

    public void setContractKey(jclient.ContractContractKey contractKey) {
        this.contractKey = contractKey;
    }

    private jclient.ContractInstrument instrument = new jclient.ContractInstrument();

    public jclient.ContractInstrument getInstrument() {
        return instrument;
    }

    public void setInstrument(jclient.ContractInstrument instrument) {
        this.instrument = instrument;
    }

    private jclient.Issuer issuer = new jclient.Issuer();

    private String volatilityNote;

    /** The special note about volatility orders in the contract; null or blank when there is none. */
    public String getVolatilityNote() {
        return volatilityNote;
    }

    public void setVolatilityNote(String volatilityNote) {
        this.volatilityNote = volatilityNote;
    }

    private java.util.Date issueDate;

    /** The date the security is issued; before it, it trades when issued. Null when not known. */
    public java.util.Date getIssueDate() {
        return issueDate;
    }

    public void setIssueDate(java.util.Date issueDate) {
        this.issueDate = issueDate;
    }

    public jclient.Issuer getIssuer() {
        return issuer;
    }

    public void setIssuer(jclient.Issuer issuer) {
        this.issuer = issuer;
    }

    private transient jclient.ContractContractInfo contractInfo = new jclient.ContractContractInfo(this);

    public jclient.ContractContractInfo getContractInfo() {
        return contractInfo;
    }

    public void setContractInfo(jclient.ContractContractInfo contractInfo) {
        this.contractInfo = contractInfo;
    }

    private jclient.SortKey sortKey;

    /** The key set for the contract, else one made from its symbol, type, expiry, strike and right. */
    public jclient.SortKey getSortKey() {
        // Without a set key, a new SortKey is built from the contract on each call, so it follows
        // later changes to the contract's fields.
        return sortKey != null ? sortKey : new jclient.SortKey(this);
    }

    public void setSortKey(jclient.SortKey sortKey) {
        this.sortKey = sortKey;
    }

    private jclient.Quotes quotes = new jclient.Quotes();

    public jclient.Quotes getQuotes() {
        return quotes;
    }

    public void setQuotes(jclient.Quotes quotes) {
        this.quotes = quotes;
    }

    public jclient.Contract2 getTickFeed() {
        return this;
    }

    /**
     * Same final formatter object that getSizeFormatter, getQuantityFormatter and getSizeRules
     * return.
     */
    public SizeFormatter getSizeFormat() {
        return sizeFormatter;
    }

    private jclient.SizeController sizeController = new jclient.SizeController();

    public jclient.SizeController getSizeController() {
        return sizeController;
    }

    public void setSizeController(jclient.SizeController sizeController) {
        this.sizeController = sizeController;
    }

    private jclient.ComboData comboData = new jclient.ComboData();

    public jclient.ComboData getComboData() {
        return comboData;
    }

    private final jclient.ContractOrderDefaults orderDefaults = new jclient.ContractOrderDefaults();

    /** The order defaults kept with the contract. */
    public jclient.ContractOrderDefaults getOrderDefaults() {
        return orderDefaults;
    }

    /** Whether the two are the same contract: the same id on the same exchange. */
    public static boolean same(Contract2 a, Contract2 b) {
        // Unlike isSame(first, second), the exchange must match too, and two null exchanges count
        // as equal. Conid 100 on "X" and conid 100 with no exchange differ. Two null contracts are
        // the same; one null is not.
        if (a == b) {
            return true;
        }
        if (a == null || b == null) {
            return false;
        }
        return a.getConid() == b.getConid()
                && (a.getExchange() == null ? b.getExchange() == null : a.getExchange().equals(b.getExchange()));
    }

    /** The size in the contract's trading units; sizes are kept as given. */
    public double scaleSize(double size) {
        return size;
    }

    private jclient.OrderRules orderRules = new jclient.OrderRules();

    public jclient.OrderRules getOrderRules() {
        return orderRules;
    }

    public void setOrderRules(jclient.OrderRules orderRules) {
        this.orderRules = orderRules;
    }

    /** Same as getComboData. */
    public jclient.ComboData getComboInfo() {
        return getComboData();
    }

    public void setComboData(jclient.ComboData comboData) {
        this.comboData = comboData;
    }

    private jclient.Execution execution = new jclient.Execution();

    public jclient.Execution getExecution() {
        return execution;
    }

    public void setExecution(jclient.Execution execution) {
        this.execution = execution;
    }

    private jclient.Listeners listeners2 = new jclient.Listeners();

    public jclient.Listeners getListeners() {
        return listeners2;
    }

    public void setListeners2(jclient.Listeners listeners2) {
        this.listeners2 = listeners2;
    }

    private jclient.SnapshotData snapshotData = new jclient.SnapshotData();

    public jclient.SnapshotData getSnapshotData() {
        return snapshotData;
    }

    public void setSnapshotData(jclient.SnapshotData snapshotData) {
        this.snapshotData = snapshotData;
    }

    private jclient.DisplayInfo displayInfo = new jclient.DisplayInfo();

    public jclient.DisplayInfo getDisplayInfo() {
        return displayInfo;
    }

    public void setDisplayInfo(jclient.DisplayInfo displayInfo) {
        this.displayInfo = displayInfo;
    }

    private jclient.Snapshots snapshots = new jclient.Snapshots();

    public jclient.Snapshots getSnapshots() {
        return snapshots;
    }

    public void setSnapshots(jclient.Snapshots snapshots) {
        this.snapshots = snapshots;
    }

    private jclient.MarketRecord marketRecord = new jclient.MarketRecord();

    public jclient.MarketRecord getMarketRecord() {
        return marketRecord;
    }

    public void setMarketRecord(jclient.MarketRecord marketRecord) {
        this.marketRecord = marketRecord;
    }

    private jclient.VolatilityData volatilityData = new jclient.VolatilityData();

    public jclient.VolatilityData getVolatilityData() {
        return volatilityData;
    }

    public void setVolatilityData(jclient.VolatilityData volatilityData) {
        this.volatilityData = volatilityData;
    }

    private jclient.FreezeState freezeState = new jclient.FreezeState();

    public jclient.FreezeState getFreezeState() {
        return freezeState;
    }

    public void setFreezeState(jclient.FreezeState freezeState) {
        this.freezeState = freezeState;
    }

    /**
     * Built around this contract at creation; setStatistics replaces it.
     */
    private transient jclient.Statistics statistics = new jclient.Statistics(this);

    public jclient.Statistics getStatistics() {
        return statistics;
    }

    public void setStatistics(jclient.Statistics statistics) {
        this.statistics = statistics;
    }

    private jclient.CellStyle cellStyle = new jclient.CellStyle();

    public jclient.CellStyle getCellStyle() {
        return cellStyle;
    }

    public void setCellStyle(jclient.CellStyle cellStyle) {
        this.cellStyle = cellStyle;
    }

    private jclient.ContractCurve curve = new jclient.ContractCurve();

    public jclient.ContractCurve getCurve() {
        return curve;
    }

    public void setCurve(jclient.ContractCurve curve) {
        this.curve = curve;
    }

    private jclient.SlbSizes slbSizes = new jclient.SlbSizes();

    public jclient.SlbSizes getSlbSizes() {
        return slbSizes;
    }

    public void setSlbSizes(jclient.SlbSizes slbSizes) {
        this.slbSizes = slbSizes;
    }

    public jclient.Contract2 getPriceCheck() {
        return this;
    }

    private jclient.CusipPermission cusipPermission = new jclient.CusipPermission();

    public jclient.CusipPermission getCusipPermission() {
        return cusipPermission;
    }

    public void setCusipPermission(jclient.CusipPermission cusipPermission) {
        this.cusipPermission = cusipPermission;
    }

    private jclient.Fundamentals fundamentals2 = new jclient.Fundamentals();

    public jclient.Fundamentals fundamentals() {
        return fundamentals2;
    }

    public void setFundamentals2(jclient.Fundamentals fundamentals2) {
        this.fundamentals2 = fundamentals2;
    }

    private jclient.OptionStats optionStats = new jclient.OptionStats();

    public jclient.OptionStats getOptionStats() {
        return optionStats;
    }

    public void setOptionStats(jclient.OptionStats optionStats) {
        this.optionStats = optionStats;
    }

    private final SizeFormatter sizeFormatter = new SizeFormatter();

    public SizeFormatter getSizeFormatter() {
        return sizeFormatter;
    }

    /** Same as getSizeFormatter: the formatter of the contract's order quantities. */
    public SizeFormatter getQuantityFormatter() {
        return getSizeFormatter();
    }

    /** The rules the contract's sizes are shown and entered by. */
    public SizeFormatter getSizeRules() {
        return sizeFormatter;
    }

    private boolean issuer2;
    private boolean frozen;
    private boolean outOfBounds;

    public boolean hasIssuer() {
        return issuer2;
    }

    public void setIssuer2(boolean issuer2) {
        this.issuer2 = issuer2;
    }

    /** The model the percent change of the contract's prices is computed by. */
    public jclient.PercentModel getPercentModel() {
        // The one shared instance for every contract.
        return jclient.PercentModel.INSTANCE;
    }

    /** The kind of the contract: its security type. */
    public jfix.SecurityType getKind() {
        return getSecType();
    }

    public boolean isFrozen() {
        return frozen;
    }

    public void setFrozen(boolean frozen) {
        this.frozen = frozen;
    }

    public boolean isOutOfBounds() {
        return outOfBounds;
    }

    public void setOutOfBounds(boolean outOfBounds) {
        this.outOfBounds = outOfBounds;
    }

    private int contractId;
    private core.ShellContract shellContract;
    private int underConid;
    private feature.evrule.RuleKey ruleKey;
    private String bullSymbol;
    private String bearSymbol;
    private String expiry;
    private elrelin.SecDef secDef;
    private Object rollDate;
    private String productName;
    private Object modelValues;
    private int closeSource;

    public int getContractId() {
        return contractId;
    }

    public void setContractId(int contractId) {
        this.contractId = contractId;
    }

    public core.ShellContract getShellContract() {
        return shellContract;
    }

    public void setShellContract(core.ShellContract shellContract) {
        this.shellContract = shellContract;
    }

    /** What a position in the contract is made from: its shell; null when none is set. */
    public app.brabeto.PositionSpec getPositionSpec() {
        return shellContract;
    }

    private final jclient.PortfolioData portfolioData = new jclient.PortfolioData();

    public jclient.PortfolioData getPortfolioData() {
        return portfolioData;
    }

    /** Whether the contract's permissions include participation monitor data. */
    public boolean hasParticipationMonitor() {
        // Delegates to the permissions object, which starts non-null and is replaced only by
        // setPermissions.
        return getPermissions().hasParticipationMonitor();
    }

    /** The key news sources cover the contract under: the underlying conid when set, else the conid. */
    public int getNewsKey() {
        // An underConid of 0 means none. With underConid 500 and conid 100 the key is 500; with
        // underConid 0 it is 100. This reads underConid, not the underlyingConid that
        // hasUnderlying checks.
        return getUnderConid() != 0 ? getUnderConid() : getConid();
    }

    public int getUnderConid() {
        return underConid;
    }

    public void setUnderConid(int underConid) {
        this.underConid = underConid;
    }

    public feature.evrule.RuleKey getRuleKey() {
        return ruleKey;
    }

    public void setRuleKey(feature.evrule.RuleKey ruleKey) {
        this.ruleKey = ruleKey;
    }

    public String bullSymbol() {
        return bullSymbol;
    }

    public void setBullSymbol(String bullSymbol) {
        this.bullSymbol = bullSymbol;
    }

    public String bearSymbol() {
        return bearSymbol;
    }

    public void setBearSymbol(String bearSymbol) {
        this.bearSymbol = bearSymbol;
    }

    public String expiry() {
        return expiry;
    }

    public String getExpiry() {
        return expiry;
    }

    public void setExpiry(String expiry) {
        this.expiry = expiry;
    }

    public elrelin.SecDef getSecDef() {
        return secDef;
    }

    public void setSecDef(elrelin.SecDef secDef) {
        this.secDef = secDef;
    }

    public Object getRollDate() {
        return rollDate;
    }

    public void setRollDate(Object rollDate) {
        this.rollDate = rollDate;
    }

    /** The name of the product (for an index, the name its term structure is asked by). */
    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public Object getModelValues() {
        return modelValues;
    }

    public void setModelValues(Object modelValues) {
        this.modelValues = modelValues;
    }

    public int getCloseSource() {
        return closeSource;
    }

    public void setCloseSource(int closeSource) {
        this.closeSource = closeSource;
    }

    private String listingExchange;
    private String useRth;

    public String getListingExchange() {
        return listingExchange;
    }

    public void setListingExchange(String listingExchange) {
        this.listingExchange = listingExchange;
    }

    public String getUseRth() {
        return useRth;
    }

    public void setUseRth(String useRth) {
        this.useRth = useRth;
    }

    public String getTitle() {
        return getDisplayName();
    }

    public String getDescription(boolean full) {
        return description(full);
    }

    public void subscribe(ChangeListener2 listener, int flags) {
        addChangeListener(listener, flags);
    }

    /** Registers the tick listener for the given ticks of this contract. */
    public void subscribe(torlerel.TickTag[] ticks, TickListener listener) {
        getSubscriptions().subscribe(ticks, listener);
    }

    public void unsubscribe(torlerel.TickTag[] ticks, TickListener listener) {
        getSubscriptions().unsubscribe(ticks, listener);
    }

    public void removeRequest(Object listener) {
        listeners.remove(listener);
    }

    /** True for a stock loan/borrow contract. */
    public boolean isStockLoan() {
        // Compares the base security type; the separate flag read by isSlb is not consulted.
        return getSecurityType() == jfix.SecurityType.SLB;
    }

    private String issuerId;
    private double sortValue = Double.MAX_VALUE;

    /** The contract id; same as getConid. */
    public int contractId() {
        return getConid();
    }

    /** The full description, as shown in tooltips. */
    public String getLongDescription() {
        return getDescription(true);
    }

    /** The id of the issuer of the contract's security, for issuer fundamentals. */
    public String getIssuerId() {
        return issuerId;
    }

    public void setIssuerId(String issuerId) {
        this.issuerId = issuerId;
    }

    /** The value the contract sorts by in a price-sorted list; Double.MAX_VALUE when unset. */
    public double getSortValue() {
        return sortValue;
    }

    public void setSortValue(double sortValue) {
        this.sortValue = sortValue;
    }

    /** True for the NONE or DEFAULT stand-in contract. */
    public boolean isPlaceholder() {
        return isPlaceholder(this);
    }

    private String validExchanges;

    /** The exchanges the contract trades on, comma separated as the server sends them; null when not known. */
    public String getValidExchanges() {
        return validExchanges;
    }

    public void setValidExchanges(String validExchanges) {
        this.validExchanges = validExchanges;
    }

    /** Whether the contract is a combo; false for none. */
    public static boolean isCombo(Contract2 contract) {
        // Null answers false instead of throwing; the static isSimple, isActive and isSupported
        // follow the same pattern.
        return contract != null && contract.isCombo();
    }

    private int minimumOrderSize;

    /** The least size an order may have when the contract has a minimum size. */
    public int getMinimumSize() {
        return minimumOrderSize;
    }

    public void setMinimumOrderSize(int minimumOrderSize) {
        this.minimumOrderSize = minimumOrderSize;
    }

    /**
     * Starts as GRANTED rather than null.
     */
    private jfix.FeatureStatus exchangeInfo = jfix.FeatureStatus.GRANTED;

    /** The market data permission of the contract's exchange. */
    public jfix.FeatureStatus getExchangeInfo() {
        return exchangeInfo;
    }

    public void setExchangeInfo(jfix.FeatureStatus exchangeInfo) {
        this.exchangeInfo = exchangeInfo;
    }

    /** The size orders must be a multiple of: the lot size for contracts sized in lots, else 1. */
    public double getSizeMultiple() {
        // With usesLotSize and lot 100 the multiple is 100. With the flag off, or a lot size of 0,
        // it is 1.
        return usesLotSize() && getLotSize() > 0 ? getLotSize() : 1;
    }

    /** Whether the size is a whole number of size increments; always so without an increment. */
    public boolean isValidIncrement(int size) {
        double increment = getSizeIncrement();
        // The size is divided by the step and compared with the nearest whole number within 1e-9.
        // Increment 0.5 and size 3 give 6, so the size is valid. Increment 2 and size 3 give 1.5,
        // so it is not.
        return increment <= 0 || Math.abs(size / increment - Math.rint(size / increment)) < 1e-9;
    }

    /** Whether the size is a whole number of the size multiple. */
    public boolean isValidMultiple(int size) {
        double multiple = getSizeMultiple();
        // Same test against the multiple. With multiple 100, size 300 gives 3 and is valid; size
        // 250 gives 2.5 and is not.
        return multiple <= 0 || Math.abs(size / multiple - Math.rint(size / multiple)) < 1e-9;
    }

    private ContractProduct product;

    /** The product of the contract, made on first use. */
    public ContractProduct getProduct() {
        // The first call builds it around this contract, and later calls return the same object;
        // getProductInfo goes through here.
        if (product == null) {
            product = new ContractProduct(this);
        }
        return product;
    }

    public ContractProduct getProductInfo() {
        return getProduct();
    }

    private final jclient.Indicators indicators = new jclient.Indicators();

    /** The technical indicators delivered for the contract. */
    public jclient.Indicators getIndicators() {
        return indicators;
    }

    private double delta = Double.MAX_VALUE;

    /** The option's delta as last delivered; Double.MAX_VALUE while none came. */
    public double getDelta() {
        return delta;
    }

    public void setDelta(double delta) {
        this.delta = delta;
    }

    private boolean tradeDateCenter;

    /** Whether the contract is traded through a trade-date center; false unless set. */
    public boolean isTradeDateCenter() {
        return tradeDateCenter;
    }

    public void setTradeDateCenter(boolean tradeDateCenter) {
        this.tradeDateCenter = tradeDateCenter;
    }

    private boolean news;

    /** True while news of the contract waits to be read. */
    public boolean hasNews() {
        return news;
    }

    public void setNews(boolean news) {
        this.news = news;
    }

    private final jclient.CusipPermission namePermission = new jclient.CusipPermission();

    /**
     * A separate instance from namePermission and cusipPermission, though of the same type, so
     * granting one does not grant the others.
     */
    private final jclient.CusipPermission depthRules = new jclient.CusipPermission();

    /** Whether the contract's rules allow a depth (DMM) order. */
    public jclient.CusipPermission getRules() {
        return depthRules;
    }

    /** Whether the contract is given and active. */
    public static boolean isActive(Contract2 contract) {
        return contract != null && contract.isActive();
    }

    /** Whether the user may see the contract's (bond's) short name; granted like the CUSIP. */
    public jclient.CusipPermission getNamePermission() {
        return namePermission;
    }

    /** The short name; with orDisplayName set, the display name when there is no short one. */
    public String getShortName(boolean orDisplayName) {
        String name = getShortName();
        // Only a null short name falls back; an empty one is returned as it is.
        return name == null && orDisplayName ? getDisplayName() : name;
    }

    private String vwapSource;

    /** The source of the VWAP shown for the contract; null for the day's VWAP. */
    public String getVwapSource() {
        return vwapSource;
    }

    public void setVwapSource(String vwapSource) {
        this.vwapSource = vwapSource;
    }

    private double timeValue = Double.MAX_VALUE;

    /** The option's time value as the analytics delivered it; null while there is none. */
    public Double getTimeValue() {
        // Double.MAX_VALUE marks no value, so setTimeValue(Double.MAX_VALUE) also reads back as
        // null; any other value is boxed.
        return timeValue == Double.MAX_VALUE ? null : Double.valueOf(timeValue);
    }

    public void setTimeValue(double timeValue) {
        this.timeValue = timeValue;
    }

    /** The day's prices of the data the key names. */
    public feature.market.MarketSnapshot getMarketData(long dataKey) {
        // Each call wraps the market-data record in a new snapshot; the record is made on demand
        // by getMarketData.
        return new feature.market.MarketSnapshot(getMarketData());
    }

    /** The auction and statistics data of the contract; the same as getAuctionData. */
    public jclient.AuctionData getAuction() {
        return getAuctionData();
    }

    /** Throws when the contract is not a valid one, so an order can't be sized for it. */
    public void checkValid() {
        if (!isValid()) {
            // The message carries the contract's toString text.
            throw new IllegalStateException("Invalid contract: " + this);
        }
    }

    private app.brabeto.Portfolio owningPortfolio;

    /** Marks the contract as resolved for the portfolio's position. */
    public void setPortfolio(app.brabeto.Portfolio portfolio) {
        // Overloads setPortfolio(boolean): this one stores the owning portfolio, the other the
        // portfolio flag, and the two are separate fields.
        this.owningPortfolio = portfolio;
    }

    /** The portfolio the contract was resolved for, or null. */
    public app.brabeto.Portfolio getOwningPortfolio() {
        return owningPortfolio;
    }

    /** True for a contract the application supports; false for none. */
    public static boolean isSupported(Contract2 contract) {
        return contract != null && contract.isSupported();
    }

    /** Tells the contract's change listeners that its data was updated. */
    public void fireUpdate() {
        java.util.List<Object> current;
        synchronized (this) {
            // The listeners are copied under the contract's lock, with change listeners appended
            // unless already present. The lists can then change during notification without a
            // ConcurrentModificationException, and listeners run without the lock held. Main-list
            // listeners come first, each once.
            current = new java.util.ArrayList<Object>(listeners);
            for (Object changeListener : changeListeners) {
                if (!current.contains(changeListener)) {
                    current.add(changeListener);
                }
            }
        }
        for (Object listener : current) {
            // Only ChangeListener2 instances are notified; other entries in the lists hear nothing
            // here. The auction data is fetched per listener, so the first fetch may create the
            // market-data record.
            if (listener instanceof ChangeListener2) {
                ((ChangeListener2) listener).onUpdate(getAuctionData());
            }
        }
    }

    private rallero.DeepBook deepBook;
    // SubscriptionKind -> Double, the minimum tick the farm gave for each kind of data
    private final java.util.Map<rallero.SubscriptionKind, Double> farmMinTicks = new java.util.concurrent.ConcurrentHashMap<rallero.SubscriptionKind, Double>();
    // SubscriptionKind -> LocalTag, the tag the kind of data is delivered under
    private final java.util.Map<rallero.SubscriptionKind, jclient.LocalTag> boundTags = new java.util.concurrent.ConcurrentHashMap<rallero.SubscriptionKind, jclient.LocalTag>();

    /** The contract's market depth as the farm sends it. */
    public synchronized rallero.DeepBook getDeepBook() {
        // Made on first use under the lock, so concurrent first calls share one book.
        if (deepBook == null) {
            deepBook = new rallero.DeepBook();
        }
        return deepBook;
    }

    /** The minimum tick the farm gave for the kind of data. */
    public void setMinTick(double minTick, rallero.SubscriptionKind kind) {
        // ConcurrentHashMap refuses null keys, so a null kind throws NullPointerException. A later
        // tick for the same kind replaces the earlier one.
        farmMinTicks.put(kind, Double.valueOf(minTick));
    }

    /** The minimum tick the farm gave for the kind of data; Double.MAX_VALUE before any. */
    public double getFarmMinTick(rallero.SubscriptionKind kind) {
        Double tick = farmMinTicks.get(kind);
        // Double.MAX_VALUE stands for no tick yet, so callers must test for it before using the
        // value as a price step.
        return tick != null ? tick.doubleValue() : Double.MAX_VALUE;
    }

    /** Binds the local tag the kind of data comes under. */
    public void bindTag(jclient.LocalTag tag, rallero.SubscriptionKind kind, Object requestDetails) {
        // A later bind for the same kind replaces the earlier tag. A null tag or kind throws, as
        // ConcurrentHashMap refuses nulls.
        boundTags.put(kind, tag);
    }

    public jclient.LocalTag getBoundTag(rallero.SubscriptionKind kind) {
        // Null for a kind that was never bound.
        return boundTags.get(kind);
    }
}
