/*
 * Keeps one order's state on the client as a large set of mutable fields, most behind a plain
 * getter and setter, plus derived readers that fall back to the order's contract, the process-wide
 * AppContext or its attribute set when a field is unset. Observers registered through the
 * java.util.Observable base hear of changes only when a notifying method runs (fireUpdate,
 * refresh, update, fireChanged and the methods built on them), each passing the order itself;
 * plain setters notify no one. Several price fields start at Double.MAX_VALUE, which readers treat
 * as unset. Orders link into a tree through addChild and the parent field, three shared instances
 * are recognised only by identity, and copyFrom duplicates an order by reflection over its own
 * non-static, non-final fields.
 */
package jclient;

/**
 * An order of the client: its contract, side, size, prices, state and attributes. Observers
 * ({@link java.util.Observer}) are told of each change.
 */
public class Order extends java.util.Observable implements norrivio.algo.AlgoResolver, norrivio.algo.AlgoModel, jfix.FixOrder {

    /**
     * EMPTY, NULL and PLACEHOLDER are three distinct default-built orders that isEmpty, isNull and
     * isPlaceholder compare by reference only, so a new Order with identical fields never matches
     * them. They are ordinary mutable orders, so a setter called on one changes it for every
     * holder.
     */
    public static final Order EMPTY = new Order();
    public static final Order NULL = new Order();
    public static final Order PLACEHOLDER = new Order();

    /**
     * Leaves every field at its declared default: no contract, side 0, zero quantities, and
     * Double.MAX_VALUE in the price fields initialised that way.
     */
    public Order() {
    }

    /** A new order for the contract, stamped with the window it comes from. */
    public Order(Contract2 contract, trader.order.WindowType origin) {
        // origin and windowType start equal. setWindowType later moves windowType alone, so
        // getOrigin keeps the window the order was made in.
        this.contract = contract;
        this.origin = origin;
        this.windowType = origin;
    }

    /** A copy of the other order; how it is cloned is given by the type. */
    public Order(Order other, trader.order.proc.CloningType type) {
        // Instance initializers have already run here, so copyFrom overwrites the fresh non-final
        // objects with the other order's references. notify is false since no observer can be
        // registered on an order still being built.
        copyFrom(other, false);
    }

    private trader.order.WindowType windowType;
    private int leavesQuantity;
    private int orderId;
    /**
     * A raw Vector that is returned and replaced by reference; callers that change the returned
     * vector change the order's reports.
     */
    private java.util.Vector reports;
    private boolean replayed;
    private boolean completed;
    /**
     * Read by isModifiable, isSubmittable and getStatusText, written by applyExecution and cleared
     * by resetState. It is separate from orderState and fixState, which none of those methods look
     * at.
     */
    private jfix.FixOrderState state;
    /**
     * Starts non-null, but setAttributes accepts null. getUser, getLegClearing,
     * getCreateOmsTicket, getClearingFirm and getNodes check for that, while setValue,
     * getAlgoTimes, getOpenCloseAttrib and the text form of setAttribute assume the set is
     * present.
     */
    private norrivio.Attributes attributes = new norrivio.Attributes();
    private boolean excluded;
    private boolean hidden;
    private boolean processed;
    /**
     * When set, getKey appends the submit time to the order id, so a copy and the order it copies
     * get different keys.
     */
    private boolean duplicate;
    /**
     * Milliseconds read by getTimestamp and, for duplicate orders, made part of getKey.
     */
    private long submitTime;
    private boolean terminated;
    private trader.order.WindowType origin;
    private boolean canTransmit;
    private boolean alert;
    private boolean alertConfirmed;
    /**
     * Stored apart from the contract. getConid reads the id from the contract object instead, and
     * setting one does not change the other.
     */
    private int contractId;
    private int quantity;
    /**
     * A FIX side character, 0 until chosen. describe leaves a 0 side out, and isValid, isBuy and
     * isSell classify the side through jfix.OrderUtil.
     */
    private char side;
    private jclient.Contract2 contract;
    private boolean active;
    private boolean needsExtendedEntry;
    private boolean usesTicketEditor;
    /**
     * Also written by setFixOrderType, which parses a FIX type code into it. isValid asks for a
     * limit price only when this type reports hasLimitPrice.
     */
    private syvivio.OrderType orderType;
    private jclient.OrderMarker marker;
    private boolean modified;
    private double triggerPrice;
    private double auxPrice;
    private boolean restrictedEntry;
    private boolean simplified;
    private boolean defaultTypeOnly;
    private boolean stopLimitExcluded;
    private boolean usesContractTypes;
    private boolean basicTypesOnly;
    /**
     * Separate from quantity and totalQuantity: getMaxQuantity subtracts the filled quantity from
     * this field alone.
     */
    private int size;
    private boolean fund;
    private boolean oca;
    private boolean newValue;
    private boolean groupOrder;
    private char status;
    private boolean linked;
    private boolean execution;
    private boolean filled;
    private boolean cancelled;
    private boolean inactive;
    private char pricingMode;
    private syvivio.OrderType pricingMethod;
    private jalrorio.order.ComboOrderData comboData;
    private jfix.OrderId id;
    private boolean referenceEnabled;
    private boolean frozen;
    private boolean commissionEditable;
    private boolean open;
    private boolean accepted;
    private jclient.Instrument2 instrument;
    private java.util.List exchanges;
    private jclient.ShortSaleSlot shortSaleSlot;
    private boolean shortSaleConfirmed;
    private boolean combo;
    /**
     * The linked order itself. hasLinked and isLinked read the boolean linked instead, so they can
     * be true while this is null.
     */
    private jclient.Order linked2;
    private boolean tracked;
    private boolean done;
    private boolean crossChild;
    private boolean algo;
    private jalrotor.def.AccountSpec accountSpec;
    private boolean clearingInfo;
    private boolean modifiable;
    private boolean crossOrder;
    private String symbol;
    private boolean acceptsCrossContainer;
    private boolean whatIf;
    private boolean child;
    private boolean template;
    private boolean external;
    private boolean submitted;
    private boolean ownedByUser;
    private boolean locked;
    private String exchange;
    /**
     * A second state field next to state; the state-based checks in this class read state, not
     * this one.
     */
    private jfix.FixOrderState orderState;
    private jclient.Order root;
    private int totalQuantity;
    /**
     * Written through setFilledQuantity, which stamps lastFillTime when the value grows;
     * getWorkingSize, getMaxQuantity and getFilledQuantity(boolean) read it.
     */
    private int filledQuantity;
    /**
     * The size that was put out; getWorkingSize subtracts the filled quantity from it.
     */
    private int activeSize;
    private double marketPrice;
    private double basePrice;
    private int unitSize;
    private boolean cmRejected;
    /** When the filled quantity last grew; 0 before the first fill. */
    private long lastFillTime;
    private boolean canceled;
    private long statusTime;
    /** The price of the last fill; Double.MAX_VALUE before the first. */
    private double lastFillPrice = Double.MAX_VALUE;
    private boolean stopRequested;
    /**
     * Starts at 0, not Double.MAX_VALUE, so a new order's describe prints 0.0 and isValid accepts
     * it for a limit type. Only Double.MAX_VALUE or NaN counts as missing there.
     */
    private double limitPrice;
    private boolean pacingEnabled;
    private jfa.allocations.AllocationParams allocationParams;
    private feature.algotrader.AlgoOrderManager algoManager;
    private jclient.Order adOrder;
    /**
     * Set on the attached order by addChild; getParent(int) walks it and getHedgeParent reads it.
     */
    private jclient.Order parent;
    private boolean legPrices;
    private boolean firstLegInPrice;
    private boolean mixed;
    private syvivio.OrderType adjustedOrderType;
    private double adjustedQuantity;
    private double adjustedPrice;
    private double adjustedStopPrice;
    private double adjustedTriggerPrice;
    private jfix.SecurityType securityType;
    private syvivio.ExecutionContext executionContext;
    private boolean readOnly;
    private jfix.OrderRef orderRef;
    private char tif;
    private belvalio.OrderDefault orderDefault;
    private String startTime;
    private double stopPrice;
    private jmarketrules.MarketRuleContext mg;
    /**
     * One of several MarketRuleContext fields. This one feeds getMarketRule and the multi-price
     * manager, marketRules is returned by getMarketRules, and marketRuleContext by getRecord and
     * getAttributeSource. Setting one leaves the others as they are.
     */
    private jmarketrules.MarketRuleContext marketRule;
    private boolean priceAvailable;
    private Order primaryLink;
    private boolean qsAllowed;
    private boolean pending;
    private boolean needsRefresh;
    /**
     * The value getPrice returns; describe and isValid read limitPrice, not this.
     */
    private double price;
    private char execInst;
    private int exerciseId;
    private boolean submittable;
    private boolean buy;
    private jfa.profiles.AllocationProfile allocationProfile;
    private boolean scale;
    private boolean cancelPending;
    private boolean autoReset;
    private String hintText;
    private boolean rfqOrder;
    private jclient.PmKind pm;
    private boolean disposed;
    private boolean priceSet;
    private boolean offsetSet;
    private int childCount;
    private boolean sell;
    private int componentCount;
    private boolean finalValue;
    private boolean nested;
    private boolean shortValue;
    private boolean autoAllocated;
    private int baseSize;
    private int pendingSize;
    private boolean slots;
    private boolean terminal;
    /**
     * The legs read by getLegs and getLegDescription; setting them does not change the combo flag
     * or hasLegs.
     */
    private jalrorio.ComboLegs comboLegs;
    private boolean slotActive;
    private double remaining;
    private boolean working;
    private boolean transmit;
    private int modelId;
    private boolean efp;
    private boolean efpQuoted;
    private double underlyingPrice;
    private jmarketrules.MarketRuleContext marketRules;
    private boolean crossInfo;
    private boolean addLiquidity;
    private String attributeText;
    /**
     * Returned as stored by getDefaultOrder. The lazily filled orderDefault field is a separate
     * value, read through getOrderDefault.
     */
    private belvalio.OrderDefault defaultOrder;
    private boolean spread;
    private boolean fillOrKillPath;
    private boolean autohideEventCalendar;
    private boolean clearingAccountAllowed;
    private boolean clearingOverride;
    private boolean clearingAccountSuppressed;
    private boolean multiLeg;
    private boolean perLegClearing;
    private boolean excludesAwayDestination;
    private boolean editable;
    private boolean omsTicket;
    private boolean omsOrder;
    private boolean staged;
    private boolean commission;
    private boolean brokerOrder;
    private jclient.Order targetOrder;
    private boolean scaleOrder;
    private boolean scalePriceAdjustable;
    private boolean scaleProfitOrder;
    private boolean profitOffset;
    private boolean attached;
    private boolean offsetEnabled;
    private boolean childOrder;
    private boolean sizeLocked;
    private boolean selectable;
    private boolean received;
    private double trailStopPrice;
    private jclient.ScaleInfo scaleInfo;
    private double trailingAmount;
    private double trailTriggerPrice;
    private boolean blotterOrder;
    private boolean cancelRequested;
    private jmarketrules.MarketRuleContext marketRuleContext;
    private String tifText;
    /**
     * Held as any object. getEndTime reads it as a number only when it is a Number: a Long of 5000
     * gives 5000.0, while a String gives Double.MAX_VALUE.
     */
    private Object endTime;
    private boolean volatility;
    private boolean restorable;
    private boolean panelManaged;
    private boolean savable;
    private boolean highlighted;
    private boolean needsContractDetails;
    private String allocationText;
    private boolean openCloseFixed;
    private boolean algoOrder;
    /**
     * The alert object, kept apart from the boolean alert that hasAlert returns;
     * getAlertDescription reads this one.
     */
    private trader.alert.data.Alert alert2;
    private jfix.StopDetails stopDetails;
    private boolean closed;
    private boolean shouldAutoHide;
    private boolean legs;
    private boolean legOfCombo;
    private boolean deactivatedAfterSession;
    private boolean deactivated;
    private boolean stopPending;
    private int parentCount;
    private boolean ticket;
    private boolean autoReroute;
    private boolean allowed;
    private boolean routeRejected;
    private boolean slalOrder;
    private double allowedMinimum;
    private java.awt.Component component;
    private java.util.Map<String, Double> accountValues;
    private boolean autohide;
    private char priceCode;
    private boolean referencePriceSet;
    private boolean auxPriceEnabled;
    private boolean leginOrder;
    private boolean rangeReadOnly;
    private boolean cancellable;
    private boolean supportsAdjustedType;

    public trader.order.WindowType getWindowType() {
        return windowType;
    }

    public void setLeavesQuantity(int leavesQuantity) {
        this.leavesQuantity = leavesQuantity;
    }

    public int getOrderId() {
        return orderId;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    /**
     * setChanged must come first. Observable.notifyObservers does nothing unless the changed flag
     * is set, and it clears the flag after notifying, so each call reaches every registered
     * observer once with this order as the argument.
     */
    public void fireUpdate() {
        setChanged();
        notifyObservers(this);
    }

    /**
     * Returns the stored vector itself, not a copy.
     */
    public java.util.Vector getReports() {
        return reports;
    }

    public void setReports(java.util.Vector reports) {
        this.reports = reports;
    }

    public boolean isReplayed() {
        return replayed;
    }

    public void setReplayed(boolean replayed) {
        this.replayed = replayed;
    }

    public boolean isCompleted() {
        return completed;
    }

    public void setCompleted(boolean completed) {
        this.completed = completed;
    }

    public jfix.FixOrderState getState() {
        return state;
    }

    public void setState(jfix.FixOrderState state) {
        this.state = state;
    }

    /**
     * The live set: attributes put into it through this reference are seen by every reader of the
     * order.
     */
    public norrivio.Attributes getAttributes() {
        return attributes;
    }

    public void setAttributes(norrivio.Attributes attributes) {
        this.attributes = attributes;
    }

    public boolean isExcluded() {
        return excluded;
    }

    public void setExcluded(boolean excluded) {
        this.excluded = excluded;
    }

    public boolean isHidden() {
        return hidden;
    }

    public void setHidden(boolean hidden) {
        this.hidden = hidden;
    }

    public void setProcessed(boolean processed) {
        this.processed = processed;
    }

    /**
     * Changes what getKey returns from then on.
     */
    public void setDuplicate(boolean duplicate) {
        this.duplicate = duplicate;
    }

    public long getSubmitTime() {
        return submitTime;
    }

    /**
     * Starts at Double.MAX_VALUE rather than 0, so a step that was never set can be told apart
     * from a step of 0.
     */
    private double priceStep = Double.MAX_VALUE;

    /** The trail amount of a trailing order. */
    public double getPriceStep() {
        return priceStep;
    }

    public void setPriceStep(double priceStep) {
        this.priceStep = priceStep;
    }

    /** When the order was submitted. */
    public jutils.ContractDetails getTimestamp() {
        // Builds a new object from submitTime on every call, so a later setSubmitTime is not
        // reflected in a result already returned.
        return new jutils.ContractDetails(submitTime);
    }

    public void setSubmitTime(long submitTime) {
        this.submitTime = submitTime;
    }

    public boolean isTerminated() {
        return terminated;
    }

    public void setTerminated(boolean terminated) {
        this.terminated = terminated;
    }

    /**
     * The only setter of origin after construction; windowType is not touched.
     */
    public void setOrigin(trader.order.WindowType origin) {
        this.origin = origin;
    }

    public boolean canTransmit() {
        return canTransmit;
    }

    public void setCanTransmit(boolean canTransmit) {
        this.canTransmit = canTransmit;
    }

    public boolean hasAlert() {
        return alert;
    }

    /**
     * Sets only the boolean; the alert object is set with setAlert2.
     */
    public void setAlert(boolean alert) {
        this.alert = alert;
    }

    public boolean isAlertConfirmed() {
        return alertConfirmed;
    }

    public void setAlertConfirmed(boolean alertConfirmed) {
        this.alertConfirmed = alertConfirmed;
    }

    public int getContractId() {
        return contractId;
    }

    public void setContractId(int contractId) {
        this.contractId = contractId;
    }

    public int getQuantity() {
        return quantity;
    }

    /** Shows the order's hints on a hint label. */
    public HintRenderer getHintRenderer() {
        // Every order returns the same shared renderer.
        return HintRenderer.DEFAULT;
    }

    public char getSide() {
        return side;
    }

    /** The quote of the order's contract; null without a contract. */
    public jclient.ContractQuote getQuote() {
        // Delegates to the contract's quote, whose market price and validity are worked out in
        // ContractQuote.
        return getContract() == null ? null : getContract().getQuote();
    }

    /** The session the order is placed in. */
    public jclient.AppContext getSession() {
        // Every order returns the same process-wide instance; nothing here ties it to this order.
        return jclient.AppContext.getInstance();
    }

    /** The price increment of the order's contract; Double.MAX_VALUE while it has no contract. */
    public double getPriceIncrement() {
        // With no contract the result is Double.MAX_VALUE rather than 0, the marker the price
        // fields of this class use for unset.
        return getContract() == null ? Double.MAX_VALUE : getContract().getTickSize();
    }

    /** The key of the order's contract; null without a contract. */
    public String getContractKey() {
        return getContract() == null ? null : getContract().getKey();
    }

    public jclient.Contract2 getContract() {
        return contract;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public boolean needsExtendedEntry() {
        return needsExtendedEntry;
    }

    public void setNeedsExtendedEntry(boolean needsExtendedEntry) {
        this.needsExtendedEntry = needsExtendedEntry;
    }

    public boolean usesTicketEditor() {
        return usesTicketEditor;
    }

    public void setUsesTicketEditor(boolean usesTicketEditor) {
        this.usesTicketEditor = usesTicketEditor;
    }

    public syvivio.OrderType getOrderType() {
        return orderType;
    }

    public void setMarker(jclient.OrderMarker marker) {
        this.marker = marker;
    }

    public boolean isModified() {
        return modified;
    }

    public double getTriggerPrice() {
        return triggerPrice;
    }

    public double getAuxPrice() {
        return auxPrice;
    }

    public boolean isRestrictedEntry() {
        return restrictedEntry;
    }

    public void setRestrictedEntry(boolean restrictedEntry) {
        this.restrictedEntry = restrictedEntry;
    }

    public boolean isSimplified() {
        return simplified;
    }

    public void setSimplified(boolean simplified) {
        this.simplified = simplified;
    }

    public boolean isDefaultTypeOnly() {
        return defaultTypeOnly;
    }

    public void setDefaultTypeOnly(boolean defaultTypeOnly) {
        this.defaultTypeOnly = defaultTypeOnly;
    }

    public boolean isStopLimitExcluded() {
        return stopLimitExcluded;
    }

    public void setStopLimitExcluded(boolean stopLimitExcluded) {
        this.stopLimitExcluded = stopLimitExcluded;
    }

    public boolean usesContractTypes() {
        return usesContractTypes;
    }

    public void setUsesContractTypes(boolean usesContractTypes) {
        this.usesContractTypes = usesContractTypes;
    }

    public boolean isBasicTypesOnly() {
        return basicTypesOnly;
    }

    public void setBasicTypesOnly(boolean basicTypesOnly) {
        this.basicTypesOnly = basicTypesOnly;
    }

    public int getSize() {
        return size;
    }

    public boolean isFund() {
        return fund;
    }

    public void setFund(boolean fund) {
        this.fund = fund;
    }

    public boolean isOca() {
        return oca;
    }

    public void setOca(boolean oca) {
        this.oca = oca;
    }

    public boolean isNew() {
        return newValue;
    }

    public void setNewValue(boolean newValue) {
        this.newValue = newValue;
    }

    /**
     * Same two steps as fireUpdate; fireChanged and update do the same.
     */
    public void refresh() {
        setChanged();
        notifyObservers(this);
    }

    public boolean isGroupOrder() {
        return groupOrder;
    }

    public void setGroupOrder(boolean groupOrder) {
        this.groupOrder = groupOrder;
    }

    /**
     * A status code separate from state; getStatusText does not read it.
     */
    public char getStatusChar() {
        return status;
    }

    public void setStatus(char status) {
        this.status = status;
    }

    /**
     * One of several aliases over Observable. removeObserver, removeListener, unregisterObserver
     * and detachObserver all call deleteObserver, and addListener, registerObserver,
     * attachObserver and subscribe all call addObserver, so a listener added under one name can be
     * removed under another. Observable keeps a listener that is added twice only once.
     */
    public void removeObserver(java.util.Observer listener) {
        deleteObserver(listener);
    }

    public boolean isLinked() {
        return linked;
    }

    public void setLinked(boolean linked) {
        this.linked = linked;
    }

    public boolean isExecution() {
        return execution;
    }

    public void setExecution(boolean execution) {
        this.execution = execution;
    }

    public boolean isFilled() {
        return filled;
    }

    public void setFilled(boolean filled) {
        this.filled = filled;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    public void setCancelled(boolean cancelled) {
        this.cancelled = cancelled;
    }

    public boolean isInactive() {
        return inactive;
    }

    /** The settings of the session's account, which hold the clearing orders take by default. */
    public belvalio.AccountSettings getAccountSettings() {
        // Each step may be missing: no context or no settings gives null instead of an exception.
        AppContext context = AppContext.getInstance();
        return context == null || context.getSettings() == null ? null : context.getSettings().getAccountSettings();
    }

    /** True for a missing order and for an inactive one. */
    public static boolean isInactive(Order order) {
        return order == null || order.isInactive();
    }

    public void setInactive(boolean inactive) {
        this.inactive = inactive;
    }

    public char getPricingMode() {
        return pricingMode;
    }

    public void setPricingMode(char pricingMode) {
        this.pricingMode = pricingMode;
    }

    public syvivio.OrderType getPricingMethod() {
        return pricingMethod;
    }

    public void setPricingMethod(syvivio.OrderType pricingMethod) {
        this.pricingMethod = pricingMethod;
    }

    public jalrorio.order.ComboOrderData getComboData() {
        return comboData;
    }

    public void setComboData(jalrorio.order.ComboOrderData comboData) {
        this.comboData = comboData;
    }

    /**
     * The order id object, distinct from the int orderId; getClOrdId falls back to its value.
     */
    public jfix.OrderId id() {
        return id;
    }

    public void setId(jfix.OrderId id) {
        this.id = id;
    }

    public boolean isReferenceEnabled() {
        return referenceEnabled;
    }

    public void setReferenceEnabled(boolean referenceEnabled) {
        this.referenceEnabled = referenceEnabled;
    }

    public boolean isFrozen() {
        return frozen;
    }

    public void setFrozen(boolean frozen) {
        this.frozen = frozen;
    }

    public boolean isCommissionEditable() {
        return commissionEditable;
    }

    public void setCommissionEditable(boolean commissionEditable) {
        this.commissionEditable = commissionEditable;
    }

    public boolean isOpen() {
        return open;
    }

    public void setOpen(boolean open) {
        this.open = open;
    }

    public boolean isAccepted() {
        return accepted;
    }

    public void setAccepted(boolean accepted) {
        this.accepted = accepted;
    }

    public void addListener(java.util.Observer listener) {
        addObserver(listener);
    }

    public void removeListener(java.util.Observer listener) {
        deleteObserver(listener);
    }

    public jclient.Instrument2 getInstrument() {
        return instrument;
    }

    public void setInstrument(jclient.Instrument2 instrument) {
        this.instrument = instrument;
    }

    public java.util.List getExchanges() {
        return exchanges;
    }

    public void setExchanges(java.util.List exchanges) {
        this.exchanges = exchanges;
    }

    public jclient.ShortSaleSlot getShortSaleSlot() {
        return shortSaleSlot;
    }

    public boolean isShortSaleConfirmed() {
        return shortSaleConfirmed;
    }

    public void setShortSaleConfirmed(boolean shortSaleConfirmed) {
        this.shortSaleConfirmed = shortSaleConfirmed;
    }

    public boolean isCombo() {
        return combo;
    }

    public void setCombo(boolean combo) {
        this.combo = combo;
    }

    /**
     * Tests only for non-null combo data, independent of the combo flag.
     */
    public boolean hasComboData() {
        return comboData != null;
    }

    /**
     * Returns the same boolean as isLinked, not whether getLinked has an order.
     */
    public boolean hasLinked() {
        return linked;
    }

    public jclient.Order getLinked() {
        return linked2;
    }

    public void setLinked2(jclient.Order linked2) {
        this.linked2 = linked2;
    }

    public boolean isTracked() {
        return tracked;
    }

    public void setTracked(boolean tracked) {
        this.tracked = tracked;
    }

    public boolean isDone() {
        return done;
    }

    public void setDone(boolean done) {
        this.done = done;
    }

    public boolean isCrossChild() {
        return crossChild;
    }

    public void setCrossChild(boolean crossChild) {
        this.crossChild = crossChild;
    }

    public boolean isAlgo() {
        return algo;
    }

    public void setAlgo(boolean algo) {
        this.algo = algo;
    }

    public jalrotor.def.AccountSpec getAccountSpec() {
        return accountSpec;
    }

    public void setAccountSpec(jalrotor.def.AccountSpec accountSpec) {
        this.accountSpec = accountSpec;
    }

    public boolean hasClearingInfo() {
        return clearingInfo;
    }

    public void setClearingInfo(boolean clearingInfo) {
        this.clearingInfo = clearingInfo;
    }

    /** Whether any attribute was put in the order's attributes. */
    public boolean hasAttributes() {
        // A null set and an empty set both give false.
        return attributes != null && !attributes.isEmpty();
    }

    /** An order that may still be changed and sent: one marked so, or one made or working that has not ended. */
    public boolean isModifiable() {
        // The flag wins: once set, the order counts as modifiable whatever its state. With the
        // flag clear, a null state gives false, and otherwise the state's isOpen decides.
        return modifiable || (state != null && state.isOpen());
    }

    public void setModifiable(boolean modifiable) {
        this.modifiable = modifiable;
    }

    private String crossAccount;

    /** The account on the other side of a cross order; null when none is given. */
    public String getCrossAccount() {
        return crossAccount;
    }

    public void setCrossAccount(String crossAccount) {
        this.crossAccount = crossAccount;
    }

    public boolean isCrossOrder() {
        return crossOrder;
    }

    public void setCrossOrder(boolean crossOrder) {
        this.crossOrder = crossOrder;
    }

    public String getSymbol() {
        return symbol;
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }

    public boolean acceptsCrossContainer() {
        return acceptsCrossContainer;
    }

    public void setAcceptsCrossContainer(boolean acceptsCrossContainer) {
        this.acceptsCrossContainer = acceptsCrossContainer;
    }

    public void registerObserver(java.util.Observer listener) {
        addObserver(listener);
    }

    public void unregisterObserver(java.util.Observer listener) {
        deleteObserver(listener);
    }

    public boolean isWhatIf() {
        return whatIf;
    }

    public void setWhatIf(boolean whatIf) {
        this.whatIf = whatIf;
    }

    public boolean isChild() {
        return child;
    }

    public void setChild(boolean child) {
        this.child = child;
    }

    public boolean isTemplate() {
        return template;
    }

    public void setTemplate(boolean template) {
        this.template = template;
    }

    public boolean isExternal() {
        return external;
    }

    public void setExternal(boolean external) {
        this.external = external;
    }

    public void setSide(char side) {
        // Writes the same field as setSideChar; isBuy, isSell, isValid and describe read it.
        this.side = side;
    }

    public boolean isSubmitted() {
        return submitted;
    }

    public void setSubmitted(boolean submitted) {
        this.submitted = submitted;
    }

    public boolean isOwnedByUser() {
        return ownedByUser;
    }

    public void setOwnedByUser(boolean ownedByUser) {
        this.ownedByUser = ownedByUser;
    }

    public boolean isLocked() {
        return locked;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    public String getExchange() {
        return exchange;
    }

    public jfix.FixOrderState getOrderState() {
        return orderState;
    }

    public void setOrderState(jfix.FixOrderState orderState) {
        this.orderState = orderState;
    }

    public jclient.Order getRoot() {
        return root;
    }

    public void setRoot(jclient.Order root) {
        this.root = root;
    }

    public int getTotalQuantity() {
        return totalQuantity;
    }

    public void setTotalQuantity(int totalQuantity) {
        this.totalQuantity = totalQuantity;
    }

    public int getFilledQuantity() {
        return filledQuantity;
    }

    public void setFilledQuantity(int filledQuantity) {
        // The time is stamped only when the value grows. Going from 100 to 150 stamps it, while
        // 150 again or a drop to 120 does not; the value is stored either way.
        if (filledQuantity > this.filledQuantity) {
            // Wall-clock milliseconds, which getTimeSinceLastFill subtracts from the current time.
            lastFillTime = System.currentTimeMillis();
        }
        this.filledQuantity = filledQuantity;
    }

    public int getActiveSize() {
        return activeSize;
    }

    public double getMarketPrice() {
        return marketPrice;
    }

    public void setMarketPrice(double marketPrice) {
        this.marketPrice = marketPrice;
    }

    public double getBasePrice() {
        return basePrice;
    }

    public void setBasePrice(double basePrice) {
        this.basePrice = basePrice;
    }

    public int getUnitSize() {
        return unitSize;
    }

    public void setUnitSize(int unitSize) {
        this.unitSize = unitSize;
    }

    /** The part of the order's active size that works at the server: what was put out and is not filled yet. */
    public int getWorkingSize() {
        // Clamped at zero: active 500 with 200 filled gives 300, while 600 filled gives 0 rather
        // than -100.
        return Math.max(0, activeSize - filledQuantity);
    }

    public void setActiveSize(int activeSize) {
        this.activeSize = activeSize;
    }

    /**
     * Whether the order can be worked: it has a contract, a side and a quantity, and a limit price
     * where its type needs one.
     */
    public boolean isValid() {
        // A quantity of 0 passes when totalQuantity is positive, since only the larger of the two
        // is checked. Quantity 0 with total 100 passes; both at 0 fail.
        if (jclient.Contract2.isEmpty(contract) || !jfix.OrderUtil.isValidSide(side) || Math.max(quantity, totalQuantity) <= 0) {
            return false;
        }
        // A null order type, or one without a limit price, skips the price check. Otherwise the
        // price must be neither the Double.MAX_VALUE marker nor NaN, and 0 is accepted.
        return orderType == null || !orderType.hasLimitPrice() || (limitPrice != Double.MAX_VALUE && !Double.isNaN(limitPrice));
    }

    public boolean isCmRejected() {
        return cmRejected;
    }

    public void setCmRejected(boolean cmRejected) {
        this.cmRejected = cmRejected;
    }

    /** The milliseconds since the order's last fill; Long.MAX_VALUE before it has one. */
    public long getTimeSinceLastFill() {
        // lastFillTime is set only by setFilledQuantity or brought in by copyFrom, so 0 means no
        // growing fill has been recorded on this object.
        return lastFillTime == 0 ? Long.MAX_VALUE : System.currentTimeMillis() - lastFillTime;
    }

    public boolean isCanceled() {
        return canceled;
    }

    public void setCanceled(boolean canceled) {
        this.canceled = canceled;
    }

    public long getStatusTime() {
        return statusTime;
    }

    public void setStatusTime(long statusTime) {
        this.statusTime = statusTime;
    }

    public double getLastFillPrice() {
        return lastFillPrice;
    }

    public void setLastFillPrice(double lastFillPrice) {
        this.lastFillPrice = lastFillPrice;
    }

    public boolean isStopRequested() {
        return stopRequested;
    }

    public void setStopRequested(boolean stopRequested) {
        this.stopRequested = stopRequested;
    }

    public double getLimitPrice() {
        return limitPrice;
    }

    public void setLimitPrice(double limitPrice) {
        // No notification; changeLimitPrice sets the price and then notifies.
        this.limitPrice = limitPrice;
    }

    public void setOrderType(syvivio.OrderType orderType) {
        this.orderType = orderType;
    }

    public boolean isPacingEnabled() {
        return pacingEnabled;
    }

    public void setPacingEnabled(boolean pacingEnabled) {
        this.pacingEnabled = pacingEnabled;
    }

    public void setAuxPrice(double auxPrice) {
        this.auxPrice = auxPrice;
    }

    public void setShortSaleSlot(jclient.ShortSaleSlot shortSaleSlot) {
        this.shortSaleSlot = shortSaleSlot;
    }

    public jfa.allocations.AllocationParams getAllocationParams() {
        return allocationParams;
    }

    public void setAllocationParams(jfa.allocations.AllocationParams allocationParams) {
        this.allocationParams = allocationParams;
    }

    public feature.algotrader.AlgoOrderManager getAlgoManager() {
        return algoManager;
    }

    public void setAlgoManager(feature.algotrader.AlgoOrderManager algoManager) {
        this.algoManager = algoManager;
    }

    public void setAdOrder(jclient.Order adOrder) {
        this.adOrder = adOrder;
    }

    public jclient.Order getParent() {
        return parent;
    }

    /** The ancestor at the given depth: 0 is the parent, 1 the parent's parent; null past the top. */
    public jclient.Order getParent(int index) {
        // The loop stops early at a null link. With only a parent, index 0 returns it and index 1
        // or more returns null; a negative index also returns the parent.
        jclient.Order p = parent;
        for (int i = 0; i < index && p != null; i++) {
            p = p.getParent();
        }
        return p;
    }

    public void setParent(jclient.Order parent) {
        // Only sets the link; the parent's children list is changed only by addChild.
        this.parent = parent;
    }

    public boolean hasLegPrices() {
        return legPrices;
    }

    public void setLegPrices(boolean legPrices) {
        this.legPrices = legPrices;
    }

    /**
     * Final, so copyFrom skips it and each order keeps its own leg values.
     */
    private final jclient.LegValues legValues = new jclient.LegValues();

    /** Whether the order gives some of its combo legs a value of their own. */
    public boolean hasLegValues() {
        return !legValues.isEmpty();
    }

    /** The values the order gives its combo legs, by leg index. */
    public jclient.LegValues getLegValues() {
        return legValues;
    }

    public boolean isFirstLegInPrice() {
        return firstLegInPrice;
    }

    public void setFirstLegInPrice(boolean firstLegInPrice) {
        this.firstLegInPrice = firstLegInPrice;
    }

    public boolean isMixed() {
        return mixed;
    }

    public void setMixed(boolean mixed) {
        this.mixed = mixed;
    }

    /**
     * The adjusted values below are stored as given and start at 0; nothing here derives them from
     * the unadjusted price, quantity or type.
     */
    public void setAdjustedOrderType(syvivio.OrderType adjustedOrderType) {
        this.adjustedOrderType = adjustedOrderType;
    }

    public void setAdjustedQuantity(double adjustedQuantity) {
        this.adjustedQuantity = adjustedQuantity;
    }

    public void setAdjustedPrice(double adjustedPrice) {
        this.adjustedPrice = adjustedPrice;
    }

    public void setAdjustedStopPrice(double adjustedStopPrice) {
        this.adjustedStopPrice = adjustedStopPrice;
    }

    public void setAdjustedTriggerPrice(double adjustedTriggerPrice) {
        this.adjustedTriggerPrice = adjustedTriggerPrice;
    }

    public double getAdjustedQuantity() {
        return adjustedQuantity;
    }

    public double getAdjustedPrice() {
        return adjustedPrice;
    }

    public double getAdjustedStopPrice() {
        return adjustedStopPrice;
    }

    public double getAdjustedTriggerPrice() {
        return adjustedTriggerPrice;
    }

    public jfix.SecurityType getSecurityType() {
        return securityType;
    }

    public void setSecurityType(jfix.SecurityType securityType) {
        this.securityType = securityType;
    }

    public syvivio.ExecutionContext getExecutionContext() {
        return executionContext;
    }

    /**
     * The execution context of the order sent to the exchange: its own when the exchange is the
     * order's, else the one of its contract.
     */
    public syvivio.ExecutionContext getExecutionContextFor(String exchange) {
        // The order's own context is used only when the exchange asked for is null or equals
        // getExchange(). With an own context and exchange X while the order's exchange is Y, the
        // registry is asked by contract instead. Unlike getAccountSettings, this assumes
        // AppContext.getInstance() is non-null.
        if (executionContext != null && (exchange == null || exchange.equals(getExchange()))) {
            return executionContext;
        }
        return AppContext.getInstance().getContextRegistry().getExecutionContext(getContract());
    }

    public void setExecutionContext(syvivio.ExecutionContext executionContext) {
        this.executionContext = executionContext;
    }

    public boolean isReadOnly() {
        return readOnly;
    }

    public void setReadOnly(boolean readOnly) {
        this.readOnly = readOnly;
    }

    /** The reference of the placed order: the one set, else its id in the session; none before it is placed. */
    public jfix.OrderRef getOrderRef() {
        // With no reference set and orderId 42, a new OrderRef(42) is built on each call. With
        // orderId 0, the null reference field is returned.
        return orderRef != null || orderId == 0 ? orderRef : new jfix.OrderRef(orderId);
    }

    public void setOrderRef(jfix.OrderRef orderRef) {
        this.orderRef = orderRef;
    }

    public char getTif() {
        return tif;
    }

    public void setWindowType(trader.order.WindowType windowType) {
        this.windowType = windowType;
    }

    public void detachObserver(java.util.Observer listener) {
        deleteObserver(listener);
    }

    public void attachObserver(java.util.Observer listener) {
        addObserver(listener);
    }

    /** The order defaults the order was filled from; unset, those configured for its contract. */
    public belvalio.OrderDefault getOrderDefault() {
        // The first lookup is cached in the field, so later changes to the configured defaults do
        // not reach this order until setOrderDefault(null) clears it. With no contract, or an
        // invalid one, null is returned and the lookup is tried again on the next call.
        if (orderDefault == null && contract != null && contract.isValid()) {
            orderDefault = AppContext.getInstance().getOrderDefaults().getDefault(contract);
        }
        return orderDefault;
    }

    public void setOrderDefault(belvalio.OrderDefault orderDefault) {
        this.orderDefault = orderDefault;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setStopPrice(double stopPrice) {
        this.stopPrice = stopPrice;
    }

    public void setExchange(String exchange) {
        this.exchange = exchange;
    }

    public jmarketrules.MarketRuleContext Mg() {
        return mg;
    }

    public void setMg(jmarketrules.MarketRuleContext mg) {
        this.mg = mg;
    }

    /** The market rule the order's prices are formatted by: the one set on it, else its contract's. */
    public jmarketrules.MarketRuleContext getMarketRule() {
        // With no contract the own field is returned, even when it is null too.
        return marketRule != null || contract == null ? marketRule : contract.getMarketRules();
    }

    public void setMarketRule(jmarketrules.MarketRuleContext marketRule) {
        this.marketRule = marketRule;
    }

    public boolean isPriceAvailable() {
        return priceAvailable;
    }

    public void setPriceAvailable(boolean priceAvailable) {
        this.priceAvailable = priceAvailable;
    }

    public Order getPrimaryLink() {
        return primaryLink;
    }

    public void setPrimaryLink(Order primaryLink) {
        this.primaryLink = primaryLink;
    }

    public boolean isQsAllowed() {
        return qsAllowed;
    }

    public void setQsAllowed(boolean qsAllowed) {
        this.qsAllowed = qsAllowed;
    }

    public boolean isPending() {
        return pending;
    }

    public void setPending(boolean pending) {
        this.pending = pending;
    }

    public boolean needsRefresh() {
        return needsRefresh;
    }

    public void setNeedsRefresh(boolean needsRefresh) {
        this.needsRefresh = needsRefresh;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setExecInst(char execInst) {
        this.execInst = execInst;
    }

    public void setExerciseId(int exerciseId) {
        this.exerciseId = exerciseId;
    }

    /** Made here and not yet transmitted (or marked so): the order can still be sent. */
    public boolean isSubmittable() {
        // Parsed as submittable || (state != null && !state.isTransmitted()). The flag alone is
        // enough, and with a null state and no flag the result is false.
        return submittable || state != null && !state.isTransmitted();
    }

    public void setSubmittable(boolean submittable) {
        this.submittable = submittable;
    }

    /** A buy: marked so, or of the buy side. */
    public boolean isBuy() {
        // The flag alone is enough; otherwise the side decides through jfix.OrderUtil.
        return buy || jfix.OrderUtil.isBuy(side);
    }

    public void setBuy(boolean buy) {
        this.buy = buy;
    }

    public jfa.profiles.AllocationProfile getAllocationProfile() {
        return allocationProfile;
    }

    public boolean isScale() {
        return scale;
    }

    public void setScale(boolean scale) {
        this.scale = scale;
    }

    public boolean isCancelPending() {
        return cancelPending;
    }

    public void setCancelPending(boolean cancelPending) {
        this.cancelPending = cancelPending;
    }

    public boolean hasAutoReset() {
        return autoReset;
    }

    public void setAutoReset(boolean autoReset) {
        this.autoReset = autoReset;
    }

    public String getHintText() {
        return hintText;
    }

    public void setHintText(String hintText) {
        this.hintText = hintText;
    }

    public boolean isRfqOrder() {
        return rfqOrder;
    }

    public void setRfqOrder(boolean rfqOrder) {
        this.rfqOrder = rfqOrder;
    }

    public jclient.PmKind getPm() {
        return pm;
    }

    public void setPm(jclient.PmKind pm) {
        this.pm = pm;
    }

    public boolean isDisposed() {
        return disposed;
    }

    public void setDisposed(boolean disposed) {
        this.disposed = disposed;
    }

    public void setContract(jclient.Contract2 contract) {
        // No notification. Contract-based readers such as getQuote, getPriceIncrement and
        // getMarketRule see the new contract on their next call, while an order default already
        // cached by getOrderDefault stays.
        this.contract = contract;
    }

    /** True when the contract's exchanges accept the order type; ANY asks for any type at all. */
    public static boolean supportsOrderType(jclient.Contract2 contract, syvivio.OrderType orderType) {
        // A null contract yields null capabilities, which are passed to isUnavailable. The next
        // line calls supportsType on them, so it relies on isUnavailable reporting a null as
        // unavailable.
        syvivio.ExchangeCapabilities capabilities = contract != null ? contract.getExchangeCapabilities() : null;
        if (syvivio.ExchangeCapabilities.isUnavailable(capabilities)) {
            return false;
        }
        // ANY short-circuits: it is accepted whenever capabilities are available, without asking
        // supportsType.
        return orderType == syvivio.OrderType.ANY || capabilities.supportsType(orderType);
    }

    /** True for a child order whose parent can be hedged; the attributes given play no part. */
    public boolean isHedgeable(norrivio.Attributes attributes) {
        Order parent = getParent();
        // Reads the childOrder flag, not child, and only then looks at the parent's hedging type.
        return isChildOrder() && parent != null && norrivio.attribs.hedging.HedgingType.isHedgeOrderAny(parent);
    }

    /** The parent this order hedges, when it is a child of a parent that can be hedged; else null. */
    public Order getHedgeParent() {
        // Passes null because isHedgeable reads only the parent.
        return isHedgeable(null) ? getParent() : null;
    }

    public boolean hasHedgeParent() {
        return getHedgeParent() != null;
    }

    private boolean inlineHedging;

    /** Whether the order carries its hedge inline rather than as an attached order. */
    public boolean isInlineHedging() {
        return inlineHedging;
    }

    public void setInlineHedging(boolean inlineHedging) {
        this.inlineHedging = inlineHedging;
    }

    /**
     * Same two steps as fireUpdate.
     */
    public void fireChanged() {
        setChanged();
        notifyObservers(this);
    }

    /** Tells the observers that the order's values were changed by the user. */
    public void notifyChanged() {
        fireChanged();
    }

    /** Set once the user acknowledged the ticket. */
    private boolean acknowledged;
    /** Set once the user saw the ticket. */
    private boolean viewed;

    public void setAcknowledged(boolean acknowledged) {
        this.acknowledged = acknowledged;
    }

    public void setViewed(boolean viewed) {
        this.viewed = viewed;
    }

    public boolean isPriceSet() {
        return priceSet;
    }

    public void setPriceSet(boolean priceSet) {
        this.priceSet = priceSet;
    }

    public boolean isOffsetSet() {
        return offsetSet;
    }

    public void setOffsetSet(boolean offsetSet) {
        this.offsetSet = offsetSet;
    }

    /**
     * Same two steps as fireUpdate; update(talrenex.Order) ends here after storing the reply.
     */
    public void update() {
        setChanged();
        notifyObservers(this);
    }

    /** The number of orders attached to this one; getChild reads them by index. */
    public int getChildCount() {
        // Counts the list filled by addChild, so it is 0 until children are attached.
        return children.size();
    }

    public void setChildCount(int childCount) {
        this.childCount = childCount;
    }

    /** A sell: marked so, or of a sell side (short sales included). */
    public boolean isSell() {
        return sell || jfix.OrderUtil.isSell(side);
    }

    public void setSell(boolean sell) {
        this.sell = sell;
    }

    /** The order type the order has before any adjustment: its order type. */
    public syvivio.OrderType getBaseType() {
        return getOrderType();
    }

    /** The kind of the order: its order type. */
    public syvivio.OrderType getOrderKind() {
        return getOrderType();
    }

    /** The underlying of the order's contract, or the contract itself when it has none. */
    public jclient.Contract2 getUnderlying() {
        // Falls back to the contract itself, or to null when there is no contract.
        jclient.Contract2 contract = getContract();
        if (contract == null || contract.getUnderlying() == null) {
            return contract;
        }
        return contract.getUnderlying();
    }

    /** The user the order is placed for; same as getUser. */
    public String getUserInfo() {
        return getUser();
    }

    /** The user the order is placed for: its user name attribute, or null when it has none. */
    public String getUser() {
        // The instanceof test also covers a missing attribute: absent or not a string attribute,
        // the result is null.
        norrivio.Attribute attribute = getAttributes() == null ? null : getAttributes().get(norrivio.attribs.UserName.class);
        return attribute instanceof norrivio.StringAttribute ? ((norrivio.StringAttribute) attribute).getString() : null;
    }

    /**
     * Sets the value of the number attribute of the class, adding the attribute to the order's
     * attributes when it has none yet.
     */
    public void setValue(Class type, double value) {
        // Assumes the attribute set is non-null. For a DoubleAttribute class with no entry yet, a
        // new instance is built from its no-argument constructor, stored, and given the value.
        norrivio.Attribute attribute = getAttributes().get(type);
        if (attribute == null) {
            try {
                attribute = (norrivio.Attribute) type.getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                // A class that cannot be instantiated leaves the order unchanged, with no error
                // reported.
                return;
            }
            getAttributes().put(attribute);
        }
        // A non-double attribute keeps its value, though a newly built one still stays in the set.
        if (attribute instanceof norrivio.DoubleAttribute) {
            ((norrivio.DoubleAttribute) attribute).setDouble(value);
        }
    }

    public double getPrice() {
        return price;
    }

    /**
     * One provider shared by every order; getAmountProvider hands out this instance.
     */
    private static final trader.common.AmountProvider AMOUNT_PROVIDER = new trader.common.AmountProvider();

    /** Gives the amount of the order and where it comes from. */
    public trader.common.AmountProvider getAmountProvider() {
        return AMOUNT_PROVIDER;
    }

    /** The components of a complex order: the orders attached to it. */
    public int getComponentCount() {
        // Reads the same list as getChildCount, so the two counts are always equal; getComponent
        // reads it through getChild.
        return children.size();
    }

    public Order getComponent(int index) {
        // ArrayList.get throws IndexOutOfBoundsException for an index outside 0 to count minus 1.
        return getChild(index);
    }

    public void setComponentCount(int componentCount) {
        this.componentCount = componentCount;
    }

    public void setTriggerPrice(double triggerPrice) {
        this.triggerPrice = triggerPrice;
    }

    public boolean isFinal() {
        return finalValue;
    }

    public void setFinalValue(boolean finalValue) {
        this.finalValue = finalValue;
    }

    public boolean isNested() {
        return nested;
    }

    public void setNested(boolean nested) {
        this.nested = nested;
    }

    public boolean isShort() {
        return shortValue;
    }

    public void setShortValue(boolean shortValue) {
        this.shortValue = shortValue;
    }

    public boolean isAutoAllocated() {
        return autoAllocated;
    }

    public void setAutoAllocated(boolean autoAllocated) {
        this.autoAllocated = autoAllocated;
    }

    public int getBaseSize() {
        return baseSize;
    }

    public void setBaseSize(int baseSize) {
        this.baseSize = baseSize;
    }

    public int getPendingSize() {
        return pendingSize;
    }

    public void setPendingSize(int pendingSize) {
        this.pendingSize = pendingSize;
    }

    public boolean hasSlots() {
        return slots;
    }

    public void setSlots(boolean slots) {
        this.slots = slots;
    }

    public void subscribe(java.util.Observer listener) {
        addObserver(listener);
    }

    public boolean isTerminal() {
        return terminal;
    }

    public void setTerminal(boolean terminal) {
        this.terminal = terminal;
    }

    public jalrorio.ComboLegs getComboLegs() {
        return comboLegs;
    }

    public void setComboLegs(jalrorio.ComboLegs comboLegs) {
        this.comboLegs = comboLegs;
    }

    /**
     * Both are built with this order during field initialization and are final, so copyFrom leaves
     * them pointing at this order.
     */
    private final jclient.ComboDetails comboDetails = new jclient.ComboDetails(this);
    private final jclient.LegStatus legStatus = new jclient.LegStatus(this);

    /** Which leg of the combo the order's row acts on. */
    public jclient.ComboDetails getComboDetails() {
        return comboDetails;
    }

    /** The status code of each leg of the combo. */
    public jclient.LegStatus getLegStatus() {
        return legStatus;
    }

    public boolean isSlotActive() {
        return slotActive;
    }

    public void setSlotActive(boolean slotActive) {
        this.slotActive = slotActive;
    }

    public double getRemaining() {
        return remaining;
    }

    public void setRemaining(double remaining) {
        this.remaining = remaining;
    }

    public boolean isWorking() {
        return working;
    }

    public void setWorking(boolean working) {
        this.working = working;
    }

    public void setTransmit(boolean transmit) {
        this.transmit = transmit;
    }

    public void setModelId(int modelId) {
        this.modelId = modelId;
    }

    public void setAllocationProfile(jfa.profiles.AllocationProfile allocationProfile) {
        this.allocationProfile = allocationProfile;
    }

    public boolean isEfp() {
        return efp;
    }

    public void setEfp(boolean efp) {
        this.efp = efp;
    }

    public boolean isEfpQuoted() {
        return efpQuoted;
    }

    public void setEfpQuoted(boolean efpQuoted) {
        this.efpQuoted = efpQuoted;
    }

    public double getUnderlyingPrice() {
        return underlyingPrice;
    }

    public void setUnderlyingPrice(double underlyingPrice) {
        this.underlyingPrice = underlyingPrice;
    }

    public jmarketrules.MarketRuleContext getMarketRules() {
        return marketRules;
    }

    public void setMarketRules(jmarketrules.MarketRuleContext marketRules) {
        this.marketRules = marketRules;
    }

    /** Whether the order carries cross info, as an object the cross attributes hand on. */
    public Boolean getCrossInfo() {
        // Boxed with Boolean.valueOf, so the result is never null.
        return Boolean.valueOf(crossInfo);
    }

    public void setCrossInfo(boolean crossInfo) {
        this.crossInfo = crossInfo;
    }

    public boolean isAddLiquidity() {
        return addLiquidity;
    }

    public void setAddLiquidity(boolean addLiquidity) {
        this.addLiquidity = addLiquidity;
    }

    public void setAttributeText(String attributeText) {
        this.attributeText = attributeText;
    }

    public belvalio.OrderDefault getDefaultOrder() {
        return defaultOrder;
    }

    public void setDefaultOrder(belvalio.OrderDefault defaultOrder) {
        this.defaultOrder = defaultOrder;
    }

    public boolean isSpread() {
        return spread;
    }

    public void setSpread(boolean spread) {
        this.spread = spread;
    }

    public boolean isFillOrKillPath() {
        return fillOrKillPath;
    }

    public void setFillOrKillPath(boolean fillOrKillPath) {
        this.fillOrKillPath = fillOrKillPath;
    }

    public boolean isAutohideEventCalendar() {
        return autohideEventCalendar;
    }

    public void setAutohideEventCalendar(boolean autohideEventCalendar) {
        this.autohideEventCalendar = autohideEventCalendar;
    }

    public boolean isClearingAccountAllowed() {
        return clearingAccountAllowed;
    }

    public void setClearingAccountAllowed(boolean clearingAccountAllowed) {
        this.clearingAccountAllowed = clearingAccountAllowed;
    }

    public boolean hasClearingOverride() {
        return clearingOverride;
    }

    public void setClearingOverride(boolean clearingOverride) {
        this.clearingOverride = clearingOverride;
    }

    public boolean isClearingAccountSuppressed() {
        return clearingAccountSuppressed;
    }

    public void setClearingAccountSuppressed(boolean clearingAccountSuppressed) {
        this.clearingAccountSuppressed = clearingAccountSuppressed;
    }

    public boolean isMultiLeg() {
        return multiLeg;
    }

    public void setMultiLeg(boolean multiLeg) {
        this.multiLeg = multiLeg;
    }

    /** The clearing the order's legs are sent with: that of its clearing attribute. */
    public norrivio.attribs.Clearing getLegClearing() {
        // Falls back to ClearingAttrib.DEFAULT, whereas getClearingFirm falls back to
        // Clearing.NONE, so the two readers can differ for an order without the attribute.
        norrivio.Attribute attribute = getAttributes() == null ? null : getAttributes().get(norrivio.attribs.ClearingAttrib.class);
        return attribute instanceof norrivio.attribs.ClearingAttrib
                ? ((norrivio.attribs.ClearingAttrib) attribute).getClearing() : norrivio.attribs.ClearingAttrib.DEFAULT;
    }

    public boolean isPerLegClearing() {
        return perLegClearing;
    }

    public void setPerLegClearing(boolean perLegClearing) {
        this.perLegClearing = perLegClearing;
    }

    public boolean excludesAwayDestination() {
        return excludesAwayDestination;
    }

    public void setExcludesAwayDestination(boolean excludesAwayDestination) {
        this.excludesAwayDestination = excludesAwayDestination;
    }

    public boolean isEditable() {
        return editable;
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    /**
     * Whether an OMS ticket is to be created with the order: its CreateOmsTicket attribute; null
     * for an order that has no attributes yet.
     */
    public Boolean getCreateOmsTicket() {
        // Three outcomes: null without an attribute set, FALSE when the attribute is missing or
        // not boolean, and otherwise the attribute's value.
        if (getAttributes() == null) {
            return null;
        }
        norrivio.Attribute attribute = getAttributes().get(norrivio.attribs.CreateOmsTicket.class);
        // Boolean.valueOf never gives null, so null comes only from the missing attribute set
        // above.
        return Boolean.valueOf(attribute instanceof norrivio.BooleanAttribute && ((norrivio.BooleanAttribute) attribute).getValue());
    }

    public boolean hasOmsTicket() {
        return omsTicket;
    }

    public void setOmsTicket(boolean omsTicket) {
        this.omsTicket = omsTicket;
    }

    public boolean isOmsOrder() {
        return omsOrder;
    }

    public void setOmsOrder(boolean omsOrder) {
        this.omsOrder = omsOrder;
    }

    public boolean isStaged() {
        return staged;
    }

    public void setStaged(boolean staged) {
        this.staged = staged;
    }

    public boolean hasCommission() {
        return commission;
    }

    public void setCommission(boolean commission) {
        this.commission = commission;
    }

    public boolean isBrokerOrder() {
        return brokerOrder;
    }

    public void setBrokerOrder(boolean brokerOrder) {
        this.brokerOrder = brokerOrder;
    }

    public jclient.Order getTargetOrder() {
        return targetOrder;
    }

    public void setTargetOrder(jclient.Order targetOrder) {
        this.targetOrder = targetOrder;
    }

    public boolean isScaleOrder() {
        return scaleOrder;
    }

    public void setScaleOrder(boolean scaleOrder) {
        this.scaleOrder = scaleOrder;
    }

    public boolean isScalePriceAdjustable() {
        return scalePriceAdjustable;
    }

    public void setScalePriceAdjustable(boolean scalePriceAdjustable) {
        this.scalePriceAdjustable = scalePriceAdjustable;
    }

    public boolean isScaleProfitOrder() {
        return scaleProfitOrder;
    }

    public void setScaleProfitOrder(boolean scaleProfitOrder) {
        this.scaleProfitOrder = scaleProfitOrder;
    }

    public boolean hasProfitOffset() {
        return profitOffset;
    }

    public void setProfitOffset(boolean profitOffset) {
        this.profitOffset = profitOffset;
    }

    public boolean isAttached() {
        return attached;
    }

    public void setAttached(boolean attached) {
        this.attached = attached;
    }

    public boolean isOffsetEnabled() {
        return offsetEnabled;
    }

    public void setOffsetEnabled(boolean offsetEnabled) {
        this.offsetEnabled = offsetEnabled;
    }

    public boolean isChildOrder() {
        return childOrder;
    }

    public void setChildOrder(boolean childOrder) {
        this.childOrder = childOrder;
    }

    public boolean isSizeLocked() {
        return sizeLocked;
    }

    public void setSizeLocked(boolean sizeLocked) {
        this.sizeLocked = sizeLocked;
    }

    /** The attributes of the order, as a set to put attributes in and look them up. */
    public norrivio.Attributes getAttributeSet() {
        return getAttributes();
    }

    public boolean isSelectable() {
        return selectable;
    }

    public void setSelectable(boolean selectable) {
        this.selectable = selectable;
    }

    public boolean isReceived() {
        return received;
    }

    public void setReceived(boolean received) {
        this.received = received;
    }

    public double getTrailStopPrice() {
        return trailStopPrice;
    }

    public void setTrailStopPrice(double trailStopPrice) {
        this.trailStopPrice = trailStopPrice;
    }

    public jclient.ScaleInfo getScaleInfo() {
        return scaleInfo;
    }

    public void setScaleInfo(jclient.ScaleInfo scaleInfo) {
        this.scaleInfo = scaleInfo;
    }

    public double getTrailingAmount() {
        return trailingAmount;
    }

    public void setTrailingAmount(double trailingAmount) {
        this.trailingAmount = trailingAmount;
    }

    public double getStopPrice() {
        return stopPrice;
    }

    public double getTrailTriggerPrice() {
        return trailTriggerPrice;
    }

    public void setTrailTriggerPrice(double trailTriggerPrice) {
        this.trailTriggerPrice = trailTriggerPrice;
    }

    public boolean isBlotterOrder() {
        return blotterOrder;
    }

    public void setBlotterOrder(boolean blotterOrder) {
        this.blotterOrder = blotterOrder;
    }

    public boolean isCancelRequested() {
        return cancelRequested;
    }

    public void setCancelRequested(boolean cancelRequested) {
        this.cancelRequested = cancelRequested;
    }

    public jmarketrules.MarketRuleContext getMarketRuleContext() {
        return marketRuleContext;
    }

    public void setMarketRuleContext(jmarketrules.MarketRuleContext marketRuleContext) {
        this.marketRuleContext = marketRuleContext;
    }

    /** The time in force as text: the text it was given in, else the text of its code (setTif). */
    public String getTifText() {
        // A text given through applyTifText wins over the code; setTifText(null) makes the code's
        // text show again.
        return tifText != null ? tifText : jfix.TifUtil.toText(tif);
    }

    public void setTifText(String tifText) {
        this.tifText = tifText;
    }

    /** The end time set on the order as a number (milliseconds); Double.MAX_VALUE when none is set. */
    public double getEndTime() {
        // Any Number works: an Integer 60000 gives 60000.0, while null or a non-number gives
        // Double.MAX_VALUE.
        return endTime instanceof Number ? ((Number) endTime).doubleValue() : Double.MAX_VALUE;
    }

    /** The A/D algo settings carried by the order (its start and end times); empty when it has none. */
    public feature.algotrader.AccDistFields getAlgoTimes() {
        // Assumes the attribute set is non-null. A missing entry becomes the shared EMPTY fields
        // object, so callers never see null.
        feature.algotrader.AccDistFields fields = getAttributes().getAccDistFields();
        return fields == null ? feature.algotrader.AccDistFields.EMPTY : fields;
    }

    public void setEndTime(Object endTime) {
        this.endTime = endTime;
    }

    public void setTif(char tif) {
        this.tif = tif;
    }

    public boolean isVolatility() {
        return volatility;
    }

    public void setVolatility(boolean volatility) {
        this.volatility = volatility;
    }

    public boolean isRestorable() {
        return restorable;
    }

    public void setRestorable(boolean restorable) {
        this.restorable = restorable;
    }

    public boolean isPanelManaged() {
        return panelManaged;
    }

    public void setPanelManaged(boolean panelManaged) {
        this.panelManaged = panelManaged;
    }

    public boolean isSavable() {
        return savable;
    }

    public void setSavable(boolean savable) {
        this.savable = savable;
    }

    public boolean isHighlighted() {
        return highlighted;
    }

    public void setHighlighted(boolean highlighted) {
        this.highlighted = highlighted;
    }

    public boolean needsContractDetails() {
        return needsContractDetails;
    }

    public void setNeedsContractDetails(boolean needsContractDetails) {
        this.needsContractDetails = needsContractDetails;
    }

    public String getAllocationText() {
        return allocationText;
    }

    public void setAllocationText(String allocationText) {
        this.allocationText = allocationText;
    }

    public void setModified(boolean modified) {
        this.modified = modified;
    }

    public boolean isOpenCloseFixed() {
        return openCloseFixed;
    }

    public void setOpenCloseFixed(boolean openCloseFixed) {
        this.openCloseFixed = openCloseFixed;
    }

    public boolean isAlgoOrder() {
        return algoOrder;
    }

    public void setAlgoOrder(boolean algoOrder) {
        this.algoOrder = algoOrder;
    }

    public trader.alert.data.Alert getAlert() {
        return alert2;
    }

    /** What the order's alert is called for the user: its description, else its name. */
    public String getAlertDescription() {
        // No alert gives an empty text; a null or empty description falls back to the alert's
        // name.
        if (alert2 == null) {
            return "";
        }
        String description = alert2.getUserDescription();
        return description != null && description.length() > 0 ? description : alert2.getName();
    }

    public void setAlert2(trader.alert.data.Alert alert2) {
        this.alert2 = alert2;
    }

    public jfix.StopDetails getStopDetails() {
        return stopDetails;
    }

    public void setStopDetails(jfix.StopDetails stopDetails) {
        this.stopDetails = stopDetails;
    }

    public boolean isClosed() {
        return closed;
    }

    public void setClosed(boolean closed) {
        this.closed = closed;
    }

    public boolean shouldAutoHide() {
        return shouldAutoHide;
    }

    public void setShouldAutoHide(boolean shouldAutoHide) {
        this.shouldAutoHide = shouldAutoHide;
    }

    public boolean hasLegs() {
        return legs;
    }

    public void setLegs(boolean legs) {
        this.legs = legs;
    }

    public boolean isLegOfCombo() {
        return legOfCombo;
    }

    public void setLegOfCombo(boolean legOfCombo) {
        this.legOfCombo = legOfCombo;
    }

    public boolean isDeactivatedAfterSession() {
        return deactivatedAfterSession;
    }

    public void setDeactivatedAfterSession(boolean deactivatedAfterSession) {
        this.deactivatedAfterSession = deactivatedAfterSession;
    }

    public boolean isDeactivated() {
        return deactivated;
    }

    public void setDeactivated(boolean deactivated) {
        this.deactivated = deactivated;
    }

    public boolean isStopPending() {
        return stopPending;
    }

    public void setStopPending(boolean stopPending) {
        this.stopPending = stopPending;
    }

    public int getParentCount() {
        return parentCount;
    }

    public void setParentCount(int parentCount) {
        this.parentCount = parentCount;
    }

    public boolean isTicket() {
        return ticket;
    }

    public void setTicket(boolean ticket) {
        this.ticket = ticket;
    }

    public boolean isAutoReroute() {
        return autoReroute;
    }

    public void setAutoReroute(boolean autoReroute) {
        this.autoReroute = autoReroute;
    }

    public boolean isAllowed() {
        return allowed;
    }

    public void setAllowed(boolean allowed) {
        this.allowed = allowed;
    }

    public boolean isRouteRejected() {
        return routeRejected;
    }

    public void setRouteRejected(boolean routeRejected) {
        this.routeRejected = routeRejected;
    }

    public boolean isSlalOrder() {
        return slalOrder;
    }

    public void setSlalOrder(boolean slalOrder) {
        this.slalOrder = slalOrder;
    }

    public double getAllowedMinimum() {
        return allowedMinimum;
    }

    public void setAllowedMinimum(double allowedMinimum) {
        this.allowedMinimum = allowedMinimum;
    }

    /** The component the order is edited in, such as a ticket; null when none. */
    public java.awt.Component getComponent() {
        return component;
    }

    public void setComponent(java.awt.Component component) {
        this.component = component;
    }

    /** The net liquidation values of the order's account, by currency; null when not known. */
    public java.util.Map<String, Double> getAccountValues() {
        return accountValues;
    }

    public void setAccountValues(java.util.Map<String, Double> accountValues) {
        this.accountValues = accountValues;
    }

    public boolean isAutohide() {
        return autohide;
    }

    public void setAutohide(boolean autohide) {
        this.autohide = autohide;
    }

    public char getPriceCode() {
        return priceCode;
    }

    public void setPriceCode(char priceCode) {
        this.priceCode = priceCode;
    }

    public boolean isReferencePriceSet() {
        return referencePriceSet;
    }

    public void setReferencePriceSet(boolean referencePriceSet) {
        this.referencePriceSet = referencePriceSet;
    }

    public boolean isAuxPriceEnabled() {
        return auxPriceEnabled;
    }

    public void setAuxPriceEnabled(boolean auxPriceEnabled) {
        this.auxPriceEnabled = auxPriceEnabled;
    }

    public boolean isLeginOrder() {
        return leginOrder;
    }

    public void setLeginOrder(boolean leginOrder) {
        this.leginOrder = leginOrder;
    }

    public boolean isRangeReadOnly() {
        return rangeReadOnly;
    }

    public void setRangeReadOnly(boolean rangeReadOnly) {
        this.rangeReadOnly = rangeReadOnly;
    }

    /** The cancel button's text: in full, or its short form. */
    public String getCancelText(boolean full) {
        // Picks one of two shared action tags and returns its text; nothing depends on the order's
        // state.
        return (full ? trader.common.tag.ActionTags.CANCEL : trader.common.tag.ActionTags.CANCEL_SHORT).getText();
    }

    public boolean isCancellable() {
        return cancellable;
    }

    public void setCancellable(boolean cancellable) {
        this.cancellable = cancellable;
    }

    public boolean supportsAdjustedType() {
        return supportsAdjustedType;
    }

    /**
     * Whether the order may carry an adjusted order in the entry mode and execution context: when it
     * has a contract and supports an adjusted type.
     */
    public boolean isAdjustmentAllowed(trader.order.entry.OrderEntryMode mode, syvivio.ExecutionContext context) {
        // Only the flag and the presence of a contract decide the answer.
        return supportsAdjustedType() && getContract() != null;
    }

    public void setSupportsAdjustedType(boolean supportsAdjustedType) {
        this.supportsAdjustedType = supportsAdjustedType;
    }

    /**
     * Final, so copyFrom skips it and each order keeps its own children. getChildren hands out
     * copies, and addChild is the only method here that adds to it.
     */
    private final java.util.List<Order> children = new java.util.ArrayList<Order>();
    private boolean saved;
    private boolean scaleSupported;
    private boolean exempt;

    /** True for a missing order or one of the shared placeholders. */
    public static boolean isNull(Order order) {
        return order == null || order == NULL;
    }

    public static boolean isEmpty(Order order) {
        return order == null || order == EMPTY;
    }

    public static boolean isPlaceholder(Order order) {
        return order == PLACEHOLDER;
    }

    public static boolean isNullOrEmpty(Order order) {
        return isNull(order) || isEmpty(order);
    }

    public static boolean isInvalid(Order order) {
        // PLACEHOLDER counts as invalid even though isNullOrEmpty(PLACEHOLDER) is false, and null
        // is invalid through isNull.
        return isNullOrEmpty(order) || isPlaceholder(order);
    }

    public static boolean isExempt(Order order) {
        // The invalid check runs first, so a null order returns false instead of failing on
        // order.isExempt().
        return !isInvalid(order) && order.isExempt();
    }

    public Order getChild(int index) {
        return children.get(index);
    }

    /** The orders attached to this one, in the order they were attached. */
    public java.util.List<Order> getChildren() {
        // A copy: adding to or removing from the returned list does not attach or detach orders.
        return new java.util.ArrayList<Order>(children);
    }

    public void addChild(Order order) {
        // No checks are made. Adding the same order twice lists it twice, and an order taken from
        // another parent stays in that parent's list while its parent link now points here.
        // Observers are not told.
        children.add(order);
        order.setParent(this);
    }

    /** Copies every value of the other order into this one; observers stay as they are. */
    public void copyFrom(Order other, boolean notify) {
        // getDeclaredFields lists only fields declared in Order, so Observable's observer list and
        // changed flag are never copied.
        for (java.lang.reflect.Field field : Order.class.getDeclaredFields()) {
            int mod = field.getModifiers();
            // The statics are the shared constants and provider. Final instance fields cannot be
            // written through Field.set without setAccessible and would make it throw, so both
            // kinds are skipped.
            if (java.lang.reflect.Modifier.isStatic(mod) || java.lang.reflect.Modifier.isFinal(mod)) {
                continue;
            }
            try {
                // A shallow copy: object fields such as the contract, attributes, settings and
                // allocation params end up shared between the two orders, so a change made through
                // one order's getter shows in both.
                field.set(this, field.get(other));
            } catch (IllegalAccessException e) {
                // Private fields of Order are accessible here because the caller is Order itself;
                // any access failure is rethrown unchecked.
                throw new IllegalStateException(e);
            }
        }
        // merge passes true and the copy constructor passes false.
        if (notify) {
            fireUpdate();
        }
    }

    public void merge(Order other) {
        // Every field is taken, including ones the other order leaves null or 0, before observers
        // are notified.
        copyFrom(other, true);
    }

    public void changeLimitPrice(double price, java.awt.Component owner) {
        // The price is set before notifying, so observers read the new value.
        setLimitPrice(price);
        fireUpdate();
    }

    /**
     * Takes the time in force given as text (e.g. "GTC", or "Soonest" for a dated order); the text
     * is kept as the order's time in force text. False for an empty text, which changes nothing.
     */
    public boolean applyTifText(String text) {
        // Blank or null text returns false before anything is set or any observer is told.
        if (text == null || text.trim().isEmpty()) {
            return false;
        }
        // '  GTC ' is stored as 'GTC', while the code is taken from TifConverter.toCode on the
        // text as given.
        setTifText(text.trim());
        setTif(jfix.TifConverter.toCode(text));
        fireUpdate();
        return true;
    }

    /**
     * Takes a change proposed for the order (such as a time in force) when the order supports it;
     * returns whether it does. The caller then sets the new value.
     */
    public boolean applyChange(norrivio.Attribute change) {
        // Only asks supports(change); nothing on the order is changed here.
        return supports(change);
    }

    public void commitChanges() {
        // saved is set before notifying, so observers see the order as saved.
        saved = true;
        fireUpdate();
    }

    public void submit() {
        // Same as activate: both set the active flag and then notify.
        setActive(true);
        fireUpdate();
    }

    public void activate() {
        setActive(true);
        fireUpdate();
    }

    public void release() {
        // Removes every observer; later notifications reach no one until observers are added
        // again.
        deleteObservers();
    }

    public void clearWhatIf() {
        // Does not notify observers.
        setWhatIf(false);
    }

    public void restore() {
        // Only notifies; no field is restored here.
        fireUpdate();
    }

    public void resetState() {
        // Clearing state makes isModifiable and isSubmittable depend on their flags alone, and
        // makes getStatusText return an empty text.
        setState(null);
        setSaved(false);
    }

    public boolean isSaved() {
        return saved;
    }

    public void setSaved(boolean saved) {
        this.saved = saved;
    }

    public boolean isScaleSupported() {
        return scaleSupported;
    }

    public void setScaleSupported(boolean scaleSupported) {
        this.scaleSupported = scaleSupported;
    }

    public boolean isExempt() {
        return exempt;
    }

    public void setExempt(boolean exempt) {
        this.exempt = exempt;
    }

    private boolean removable;
    private boolean confirmed;
    private boolean eligible;
    private boolean routed;
    private boolean hidesFills;
    private boolean showsFills;
    private boolean partiallyFilled;
    private boolean transmitted;
    private long transmitTime;
    private jutils.ContractDetails tifDate;
    private boolean displayContract;
    private jclient.Contract2 displayContract2;
    private Object adjustedTypeText;
    private String adjustedType;

    public boolean isRemovable() {
        return removable;
    }

    public void setRemovable(boolean removable) {
        this.removable = removable;
    }

    public boolean isConfirmed() {
        return confirmed;
    }

    public void setConfirmed(boolean confirmed) {
        this.confirmed = confirmed;
    }

    public boolean isEligible() {
        return eligible;
    }

    public void setEligible(boolean eligible) {
        this.eligible = eligible;
    }

    public boolean isRouted() {
        return routed;
    }

    public void setRouted(boolean routed) {
        this.routed = routed;
    }

    public boolean hidesFills() {
        return hidesFills;
    }

    public void setHidesFills(boolean hidesFills) {
        this.hidesFills = hidesFills;
    }

    public boolean showsFills() {
        return showsFills;
    }

    public void setShowsFills(boolean showsFills) {
        this.showsFills = showsFills;
    }

    public boolean isPartiallyFilled() {
        return partiallyFilled;
    }

    public void setPartiallyFilled(boolean partiallyFilled) {
        this.partiallyFilled = partiallyFilled;
    }

    public boolean isTransmitted() {
        return transmitted;
    }

    public void setTransmitted(boolean transmitted) {
        this.transmitted = transmitted;
    }

    public long getTransmitTime() {
        return transmitTime;
    }

    public void setTransmitTime(long transmitTime) {
        this.transmitTime = transmitTime;
    }

    public jutils.ContractDetails getTifDate() {
        return tifDate;
    }

    public void setTifDate(jutils.ContractDetails tifDate) {
        this.tifDate = tifDate;
    }

    public boolean hasDisplayContract() {
        return displayContract;
    }

    public void setDisplayContract(boolean displayContract) {
        this.displayContract = displayContract;
    }

    public jclient.Contract2 getDisplayContract() {
        return displayContract2;
    }

    public void setDisplayContract2(jclient.Contract2 displayContract2) {
        this.displayContract2 = displayContract2;
    }

    public Object getAdjustedTypeText() {
        return adjustedTypeText;
    }

    public void setAdjustedTypeText(Object adjustedTypeText) {
        this.adjustedTypeText = adjustedTypeText;
    }

    public void setAdjustedType(String adjustedType) {
        this.adjustedType = adjustedType;
    }

    /**
     * The settings, slot holder, order data and other helper objects below start as fresh
     * instances and are non-final, so setters can replace them and copyFrom takes over the other
     * order's objects.
     */
    private jclient.OrderSettings settings = new jclient.OrderSettings();

    public jclient.OrderSettings getSettings() {
        return settings;
    }

    public void setSettings(jclient.OrderSettings settings) {
        this.settings = settings;
    }

    private jclient.SlotHolder slotHolder = new jclient.SlotHolder();

    public jclient.SlotHolder getSlotHolder() {
        return slotHolder;
    }

    public void setSlotHolder(jclient.SlotHolder slotHolder) {
        this.slotHolder = slotHolder;
    }

    /**
     * Built with a reference to this order during field initialization; being non-final, it is
     * replaced by the other order's object in copyFrom.
     */
    private jclient.OrderOrderData orderData = new jclient.OrderOrderData(this);

    public jclient.OrderOrderData getOrderData() {
        return orderData;
    }

    public void setOrderData(jclient.OrderOrderData orderData) {
        this.orderData = orderData;
    }

    private jclient.OrderDetails details = new jclient.OrderDetails();
    private final jclient.OrderProperties properties = new jclient.OrderProperties();

    /**
     * Final like properties, so copyFrom leaves each order its own tracker.
     */
    private final jclient.ChangeTracker changeTracker = new jclient.ChangeTracker();

    /** Tracks whether the order was changed since it was last saved or sent. */
    public jclient.ChangeTracker getChangeTracker() {
        return changeTracker;
    }

    public jclient.OrderProperties getProperties() {
        return properties;
    }

    public jclient.OrderDetails getDetails() {
        return details;
    }

    public void setDetails(jclient.OrderDetails details) {
        this.details = details;
    }

    /**
     * getStatus, getPricing, getOrderSpec, getScalePrices, getProduct, getAlgo, getComboInfo and
     * getRenderer all return this order, so each of those views reads and writes the same fields.
     */
    public jclient.Order getStatus() {
        return this;
    }

    public jclient.Order getPricing() {
        return this;
    }

    private jclient.TypeFlags typeFlags = new jclient.TypeFlags();

    public jclient.TypeFlags getTypeFlags() {
        return typeFlags;
    }

    public void setTypeFlags(jclient.TypeFlags typeFlags) {
        this.typeFlags = typeFlags;
    }

    private jclient.ParentOrder parentOrder = new jclient.ParentOrder();

    public jclient.ParentOrder getParentOrder() {
        return parentOrder;
    }

    public void setParentOrder(jclient.ParentOrder parentOrder) {
        this.parentOrder = parentOrder;
    }

    public jclient.Order getOrderSpec() {
        return this;
    }

    public jclient.Order getScalePrices() {
        return this;
    }

    /** The price of a level of the scale order (see getScalePrices). */
    public double getPrice(FixOrder.ScalePriceType type) {
        // Without scale info the result is NaN, not the Double.MAX_VALUE marker used by other
        // price readers.
        return scaleInfo == null ? Double.NaN : scaleInfo.getPrice(type);
    }

    private jfa.allocations.AllocationParams pendingAllocation;

    /**
     * The values the order's ticket shows: its allocation params, which name its account; for an
     * order of one account, which has none, params naming the order's account.
     */
    public jfa.allocations.AllocationParams onScreenValues() {
        // Returns the stored params themselves when present. Otherwise a new object is built on
        // every call, so changes made to it are not kept.
        if (getAllocationParams() != null) {
            return getAllocationParams();
        }
        // The new params carry only the account; everything else stays at its default.
        jfa.allocations.AllocationParams params = new jfa.allocations.AllocationParams();
        params.setAccount(getAccount());
        return params;
    }

    /** The allocation of the order: its allocation params. */
    public jfa.allocations.AllocationParams getAllocation() {
        return getAllocationParams();
    }

    public void setAllocation(jfa.allocations.AllocationParams allocation) {
        setAllocationParams(allocation);
    }

    /**
     * The allocation being edited for the order, not yet committed; a copy of the committed one
     * when the editing started, or null when there was none.
     */
    public jfa.allocations.AllocationParams getPendingAllocation() {
        // The copy is made once and cached, so editing the returned params leaves the committed
        // ones unchanged. setPendingAllocation(null) makes the next call copy again, and with no
        // committed params the result stays null.
        if (pendingAllocation == null && getAllocationParams() != null) {
            pendingAllocation = getAllocationParams().copy();
        }
        return pendingAllocation;
    }

    public void setPendingAllocation(jfa.allocations.AllocationParams pendingAllocation) {
        this.pendingAllocation = pendingAllocation;
    }

    private jutils.ContractDetails completedTime;
    private String fixOrderType;
    private String option;
    private syvivio.OrderType secondaryOrderType;
    private char routingFlag;
    private jutils.ContractDetails receiptTime;
    private jutils.ContractDetails originalSubmitTime;
    private jutils.ContractDetails firstTradeTime;
    private boolean cancelable;
    private norrivio.attribs.history.CompletedEventType eventType;
    private String reason;

    public jutils.ContractDetails getCompletedTime() {
        return completedTime;
    }

    public void setCompletedTime(jutils.ContractDetails completedTime) {
        this.completedTime = completedTime;
    }

    /** Sets the type by its code (OrderType.getFixType), as the ticket's type combo does; it is read by getOrderType. */
    public void setFixOrderType(String fixOrderType) {
        // Both fields are set together; a later setOrderType changes orderType alone and leaves
        // the stored code as it was.
        this.fixOrderType = fixOrderType;
        this.orderType = syvivio.OrderType.fromFixString(fixOrderType);
    }

    public void setOption(String option) {
        this.option = option;
    }

    public syvivio.OrderType getSecondaryOrderType() {
        return secondaryOrderType;
    }

    public void setSecondaryOrderType(syvivio.OrderType secondaryOrderType) {
        this.secondaryOrderType = secondaryOrderType;
    }

    public char getRoutingFlag() {
        return routingFlag;
    }

    public void setRoutingFlag(char routingFlag) {
        this.routingFlag = routingFlag;
    }

    public jutils.ContractDetails getReceiptTime() {
        return receiptTime;
    }

    public void setReceiptTime(jutils.ContractDetails receiptTime) {
        this.receiptTime = receiptTime;
    }

    public jutils.ContractDetails getOriginalSubmitTime() {
        return originalSubmitTime;
    }

    public void setOriginalSubmitTime(jutils.ContractDetails originalSubmitTime) {
        this.originalSubmitTime = originalSubmitTime;
    }

    public jutils.ContractDetails getFirstTradeTime() {
        return firstTradeTime;
    }

    public void setFirstTradeTime(jutils.ContractDetails firstTradeTime) {
        this.firstTradeTime = firstTradeTime;
    }

    public boolean isCancelable() {
        return cancelable;
    }

    public void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
    }

    public norrivio.attribs.history.CompletedEventType getEventType() {
        return eventType;
    }

    public void setEventType(norrivio.attribs.history.CompletedEventType eventType) {
        this.eventType = eventType;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    /** The legs of the combo order, one "side ratio symbol" each, separated by commas; empty without legs. */
    public String getLegDescription() {
        StringBuilder sb = new StringBuilder();
        // getLegs reads the comboLegs field; null legs give an empty text.
        jalrorio.ComboLegs legs = getLegs();
        if (legs != null) {
            for (jalrorio.ComboLeg leg : legs) {
                // A separator goes before every leg but the first: legs A and B give 'A, B', and
                // one leg gives 'A'.
                if (sb.length() > 0) {
                    sb.append(", ");
                }
                sb.append(leg.getDisplayName());
            }
        }
        return sb.toString();
    }

    /** The short description of the order's status (as its renderer): the one-line description. */
    public String describe(Order order) {
        // Describes the order passed in, not this one.
        return order.describe(false);
    }

    /** Shows the order's status in the label in the theme's colour of its state (as its renderer). */
    public void render(javax.swing.JLabel label, Order order, jclient.Theme theme) {
        // Only the foreground colour changes; the label's text is left to the caller.
        label.setForeground(theme.getStatusColor(order.getState()));
    }

    /**
     * A one-line description: side, size, contract and price; the full form adds the order type.
     * A side not chosen yet and an unset price (Double.MAX_VALUE) are left out.
     */
    public String describe(boolean full) {
        StringBuilder sb = new StringBuilder();
        // The char and the space concatenate into text. Side '1', quantity 100, symbol XYZ and
        // limit 10.5 give '1 100 XYZ 10.5', and the full form puts the order type's text before
        // the price.
        sb.append(getSide() == 0 ? "" : getSide() + " ").append(getQuantity());
        if (getContract() != null) {
            sb.append(' ').append(getContract().getSymbol());
        }
        if (full && getOrderType() != null) {
            sb.append(' ').append(getOrderType());
        }
        // Only Double.MAX_VALUE is left out, so the default limit of 0 prints as 0.0.
        if (getLimitPrice() != Double.MAX_VALUE) {
            sb.append(' ').append(getLimitPrice());
        }
        return sb.toString();
    }

    private jclient.MultiPriceManager multiPriceManager = new jclient.MultiPriceManager();

    /** The manager of the order's computed prices, rounding them to the order's market rule. */
    public jclient.MultiPriceManager getMultiPriceManager() {
        // The current market rule is pushed on every call, so the manager follows later changes to
        // marketRule or to the contract.
        multiPriceManager.setMarketRule(getMarketRule());
        return multiPriceManager;
    }

    public void setMultiPriceManager(jclient.MultiPriceManager multiPriceManager) {
        this.multiPriceManager = multiPriceManager;
    }

    private jclient.ClOrdId clOrdId = new jclient.ClOrdId();

    /** The client order id: the one set, else the order's own id. */
    public jclient.ClOrdId getClOrdId() {
        // The fallback is a new object on each call, so setting a value on it does not change the
        // stored ClOrdId.
        if (clOrdId.getValue() == null && id() != null) {
            return new jclient.ClOrdId(id().getValue());
        }
        return clOrdId;
    }

    /** The clearing firm and intention of the order's clearing attribute; Clearing.NONE without one. */
    public norrivio.attribs.Clearing getClearingFirm() {
        // Casts without an instanceof check, so it assumes whatever is stored under
        // ClearingAttrib.class is one; getLegClearing tests first.
        norrivio.Attribute attribute = getAttributes() == null ? null
                : getAttributes().get(norrivio.attribs.ClearingAttrib.class);
        norrivio.attribs.Clearing clearing = attribute == null ? null
                : ((norrivio.attribs.ClearingAttrib) attribute).getClearing();
        // A stored attribute whose clearing is null also gives NONE.
        return clearing != null ? clearing : norrivio.attribs.Clearing.NONE;
    }

    public void setClOrdId(jclient.ClOrdId clOrdId) {
        this.clOrdId = clOrdId;
    }

    public jclient.Order getProduct() {
        return this;
    }

    private jclient.OrderKey orderKey = new jclient.OrderKey();

    public jclient.OrderKey getOrderKey() {
        return orderKey;
    }

    public void setOrderKey(jclient.OrderKey orderKey) {
        this.orderKey = orderKey;
    }

    private jclient.Owner owner2 = new jclient.Owner();

    public jclient.Owner getOwner() {
        return owner2;
    }

    public void setOwner2(jclient.Owner owner2) {
        this.owner2 = owner2;
    }

    private jclient.PriceMode priceMode = new jclient.PriceMode();

    public jclient.PriceMode getPriceMode() {
        return priceMode;
    }

    public void setPriceMode(jclient.PriceMode priceMode) {
        this.priceMode = priceMode;
    }

    /** The details of the order's contract: the contract itself. */
    public jclient.Contract2 getContractDetails() {
        return getContract();
    }

    private jclient.UnitSettings unitSettings = new jclient.UnitSettings();

    public jclient.UnitSettings getUnitSettings() {
        return unitSettings;
    }

    public void setUnitSettings(jclient.UnitSettings unitSettings) {
        this.unitSettings = unitSettings;
    }

    private jclient.OrderDestinations destinations = new jclient.OrderDestinations();

    public jclient.OrderDestinations getDestinations() {
        return destinations;
    }

    public void setDestinations(jclient.OrderDestinations destinations) {
        this.destinations = destinations;
    }

    private jclient.AccountSelection accountSelection = new jclient.AccountSelection();

    public jclient.AccountSelection getAccountSelection() {
        return accountSelection;
    }

    public void setAccountSelection(jclient.AccountSelection accountSelection) {
        this.accountSelection = accountSelection;
    }

    private jclient.Handle handle = new jclient.Handle();

    public jclient.Handle getHandle() {
        return handle;
    }

    public void setHandle(jclient.Handle handle) {
        this.handle = handle;
    }

    private jclient.LegAttribs legAttribs = new jclient.LegAttribs();

    public jclient.LegAttribs getLegAttribs() {
        return legAttribs;
    }

    /** The order's open/close attribute, added to its attributes when it has none yet. */
    public norrivio.attribs.OpenCloseAttrib getOpenCloseAttrib() {
        // Assumes the attribute set is non-null. A missing or other-typed entry is replaced by a
        // new attribute, so the next call returns the same instance.
        norrivio.Attribute attribute = getAttributes().get(norrivio.attribs.OpenCloseAttrib.class);
        if (!(attribute instanceof norrivio.attribs.OpenCloseAttrib)) {
            attribute = new norrivio.attribs.OpenCloseAttrib();
            getAttributes().put(attribute);
        }
        return (norrivio.attribs.OpenCloseAttrib) attribute;
    }

    public void setLegAttribs(jclient.LegAttribs legAttribs) {
        this.legAttribs = legAttribs;
    }

    /** Whether the order's contract can be traded; false without a contract. */
    public boolean isTradable() {
        return getContract() != null && getContract().isTradable();
    }

    /** The formatter of the order's text. */
    public trader.order.OrderFormatter getFormatter() {
        return trader.order.OrderFormatter.INSTANCE;
    }

    private jclient.OrderPriceFormatter priceFormatter = new jclient.OrderPriceFormatter();

    public jclient.OrderPriceFormatter getPriceFormatter() {
        return priceFormatter;
    }

    public void setPriceFormatter(jclient.OrderPriceFormatter priceFormatter) {
        this.priceFormatter = priceFormatter;
    }

    public jclient.Order getAlgo() {
        return this;
    }

    private jclient.AttributeText attributeText2 = new jclient.AttributeText();

    public String getAttributeText() {
        return attributeText;
    }

    public void setAttributeText2(jclient.AttributeText attributeText2) {
        this.attributeText2 = attributeText2;
    }

    private jclient.EnteredTime enteredTime = new jclient.EnteredTime();

    public jclient.EnteredTime getEnteredTime() {
        return enteredTime;
    }

    public void setEnteredTime(jclient.EnteredTime enteredTime) {
        this.enteredTime = enteredTime;
    }

    private jclient.VolatilityInfo volatilityInfo = new jclient.VolatilityInfo();

    public jclient.VolatilityInfo getVolatilityInfo() {
        return volatilityInfo;
    }

    public void setVolatilityInfo(jclient.VolatilityInfo volatilityInfo) {
        this.volatilityInfo = volatilityInfo;
    }

    private jclient.OrderAttributes orderAttributes = new jclient.OrderAttributes();

    public jclient.OrderAttributes getOrderAttributes() {
        return orderAttributes;
    }

    public void setOrderAttributes(jclient.OrderAttributes orderAttributes) {
        this.orderAttributes = orderAttributes;
    }

    public jclient.Order getComboInfo() {
        return this;
    }

    public jclient.Order getRenderer() {
        return this;
    }

    /** The order type the order turns into once adjusted (see getAdjustedOrderType); NONE when none is set. */
    public syvivio.OrderType getAdjustedType() {
        // Gives NONE instead of null, while getAdjustedOrderType returns the raw field, which may
        // be null.
        return adjustedOrderType != null ? adjustedOrderType : syvivio.OrderType.NONE;
    }

    public void setAdjustedType(syvivio.OrderType adjustedOrderType) {
        this.adjustedOrderType = adjustedOrderType;
        // Keeps the text form in step with the type; setAdjustedOrderType and
        // setAdjustedType(String) each update only their own field.
        this.adjustedType = adjustedOrderType == null ? null : adjustedOrderType.toString();
    }

    private boolean configured;
    private boolean matching;
    private double adjustedTrailingAmount;

    public boolean isConfigured() {
        return configured;
    }

    public void setConfigured(boolean configured) {
        this.configured = configured;
    }

    public boolean isMatching() {
        return matching;
    }

    public void setMatching(boolean matching) {
        this.matching = matching;
    }

    public void setAdjustedTrailingAmount(double adjustedTrailingAmount) {
        this.adjustedTrailingAmount = adjustedTrailingAmount;
    }

    private int currency;
    private jfix.OrderUtil action;
    private jfix.FixOrderState fixState;
    private syvivio.OrderType originalOrderType;
    private java.awt.Component parentComponent;
    private char sideCode;
    private ShortSaleSlot slot;
    private char mode;
    private char reasonCode;
    private String cumFill;
    private long priceContext;
    private String ticketNumber;
    private String ticketKey;
    private jfix.SecurityType secType;
    private jalrotor.def.AccountSpec legAction;
    private double startTime2;
    private double avgPrice;
    private double primaryPrice;
    private double secondaryPrice;
    private Order secondaryLink;
    private Object attachedOrder;
    private String orderNumber;
    private Object type;
    private Runnable context;
    private syvivio.OrderType tradeThruType;
    private int offset;
    private int statusCode;
    private Object ticket2;
    private syvivio.OrderType validationContext;

    public int getCurrency() {
        return currency;
    }

    public void setCurrency(int currency) {
        this.currency = currency;
    }

    public jfix.OrderUtil getAction() {
        return action;
    }

    public void setAction(jfix.OrderUtil action) {
        this.action = action;
    }

    public jfix.FixOrderState getFixState() {
        return fixState;
    }

    public void setFixState(jfix.FixOrderState fixState) {
        this.fixState = fixState;
    }

    public syvivio.OrderType getOriginalOrderType() {
        return originalOrderType;
    }

    public void setOriginalOrderType(syvivio.OrderType originalOrderType) {
        this.originalOrderType = originalOrderType;
    }

    public java.awt.Component getParentComponent() {
        return parentComponent;
    }

    public void setParentComponent(java.awt.Component parentComponent) {
        this.parentComponent = parentComponent;
    }

    public trader.order.WindowType getOrigin() {
        return origin;
    }

    public char getSideCode() {
        return sideCode;
    }

    public void setSideCode(char sideCode) {
        this.sideCode = sideCode;
    }

    public ShortSaleSlot getSlot() {
        return slot;
    }

    public void setSlot(ShortSaleSlot slot) {
        this.slot = slot;
    }

    public char getMode() {
        return mode;
    }

    public void setMode(char mode) {
        this.mode = mode;
    }

    public char getReasonCode() {
        return reasonCode;
    }

    public void setReasonCode(char reasonCode) {
        this.reasonCode = reasonCode;
    }

    public String getCumFill() {
        return cumFill;
    }

    public void setCumFill(String cumFill) {
        this.cumFill = cumFill;
    }

    public long getPriceContext() {
        return priceContext;
    }

    public void setPriceContext(long priceContext) {
        this.priceContext = priceContext;
    }

    public String getTicketNumber() {
        return ticketNumber;
    }

    public void setTicketNumber(String ticketNumber) {
        this.ticketNumber = ticketNumber;
    }

    public String getTicketKey() {
        return ticketKey;
    }

    public void setTicketKey(String ticketKey) {
        this.ticketKey = ticketKey;
    }

    public jfix.SecurityType getSecType() {
        return secType;
    }

    public void setSecType(jfix.SecurityType secType) {
        this.secType = secType;
    }

    public jalrotor.def.AccountSpec getLegAction() {
        return legAction;
    }

    public void setLegAction(jalrotor.def.AccountSpec legAction) {
        this.legAction = legAction;
    }

    /** The order's id in the session: the one the order manager gives it. */
    public int getId() {
        // The same int as getOrderId; setId2 and setOrderId both write it.
        return orderId;
    }

    public void setId2(int id2) {
        this.orderId = id2;
    }

    public double getStartTime() {
        return startTime2;
    }

    /** What prices of this order are formatted for: its contract. */
    public Object getFormatContext() {
        return getContract();
    }

    public void setStartTime2(double startTime2) {
        this.startTime2 = startTime2;
    }

    public double getAvgPrice() {
        return avgPrice;
    }

    public void setAvgPrice(double avgPrice) {
        this.avgPrice = avgPrice;
    }

    public syvivio.OrderType getAdjustedOrderType() {
        return adjustedOrderType;
    }

    public double getPrimaryPrice() {
        return primaryPrice;
    }

    public void setPrimaryPrice(double primaryPrice) {
        this.primaryPrice = primaryPrice;
    }

    public double getSecondaryPrice() {
        return secondaryPrice;
    }

    public void setSecondaryPrice(double secondaryPrice) {
        this.secondaryPrice = secondaryPrice;
    }

    public Order getSecondaryLink() {
        return secondaryLink;
    }

    public void setSecondaryLink(Order secondaryLink) {
        this.secondaryLink = secondaryLink;
    }

    public Object getAttachedOrder() {
        return attachedOrder;
    }

    public void setAttachedOrder(Object attachedOrder) {
        this.attachedOrder = attachedOrder;
    }

    /** The same as getSide. */
    public char getSideChar() {
        return side;
    }

    public void setSideChar(char sideChar) {
        // Writes the same field as setSide.
        this.side = sideChar;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public Object getType() {
        return type;
    }

    public void setType(Object type) {
        this.type = type;
    }

    public Runnable getContext() {
        return context;
    }

    public void setContext(Runnable context) {
        this.context = context;
    }

    /**
     * Runs the action on the event thread, after what is already queued there (such as a pending
     * refresh of the order's context).
     */
    public void invokeLater(Object context, Runnable action) {
        // SwingUtilities.invokeLater always queues, even on the event thread, so the action never
        // runs before this call returns.
        javax.swing.SwingUtilities.invokeLater(action);
    }

    public syvivio.OrderType getTradeThruType() {
        return tradeThruType;
    }

    public void setTradeThruType(syvivio.OrderType tradeThruType) {
        this.tradeThruType = tradeThruType;
    }

    public int getOffset() {
        return offset;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public Object getTicket() {
        return ticket2;
    }

    public void setTicket2(Object ticket2) {
        this.ticket2 = ticket2;
    }

    public syvivio.OrderType getValidationContext() {
        return validationContext;
    }

    public void setValidationContext(syvivio.OrderType validationContext) {
        this.validationContext = validationContext;
    }

    private int lotType;

    public int getLotType() {
        return lotType;
    }

    public void setLotType(int lotType) {
        this.lotType = lotType;
    }

    private int groupId;
    private boolean crossAllowed;

    /** The account the order is for. */
    public jalrotor.def.AccountSpec getAccount() {
        return getAccountSpec();
    }

    public void assignAccount(jalrotor.def.AccountSpec account) {
        // Sets the account, then notifies, so observers read the new account.
        setAccountSpec(account);
        fireUpdate();
    }

    /** The contract id of the order's contract; 0 without a contract. */
    public int getConid() {
        // Reads the id from the contract; the contractId field is not consulted.
        return getContract() == null ? 0 : getContract().getConid();
    }

    public int getGroupId() {
        return groupId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public boolean allowsCross(norrivio.Attributes attributes, syvivio.ExecutionContext context) {
        // Only the stored flag decides; set it with setCrossAllowed.
        return crossAllowed;
    }

    public void setCrossAllowed(boolean crossAllowed) {
        this.crossAllowed = crossAllowed;
    }

    private String rejectMessage;
    private double lastGain = Double.MAX_VALUE;

    public String getDescription() {
        return describe(false);
    }

    /** The server's message when the order was rejected, or null. */
    public String getRejectMessage() {
        return rejectMessage;
    }

    public void setRejectMessage(String rejectMessage) {
        this.rejectMessage = rejectMessage;
    }

    /** The last gain of the order; Double.MAX_VALUE while there is none. */
    public double getLastGain() {
        return lastGain;
    }

    public void setLastGain(double lastGain) {
        this.lastGain = lastGain;
    }

    /** True for an order of the volatility type. */
    public static boolean isVolatilityOrder(Contract2 contract, syvivio.OrderType type) {
        // Compared by reference with OrderType.VOLATILITY; the contract does not change the
        // answer.
        return type == syvivio.OrderType.VOLATILITY;
    }

    /** The FIX execution instruction of the order. */
    public char getExecInstChar() {
        return execInst;
    }

    /** The exchange the order is routed to. */
    public String getRoute() {
        return getExchange();
    }

    private String allocationTooltip;
    private String clearingAccount;
    private String clearingIntent;
    private String priceExpression;
    private double referencePrice = Double.MAX_VALUE;
    private double offsetAmount = Double.MAX_VALUE;
    private double deltaValue = Double.MAX_VALUE;
    private Order sourceOrder;

    /** The tooltip describing how the order is allocated among accounts. */
    public String getAllocationTooltip() {
        return allocationTooltip;
    }

    public void setAllocationTooltip(String allocationTooltip) {
        this.allocationTooltip = allocationTooltip;
    }

    public String getClearingAccount() {
        return clearingAccount;
    }

    public void setClearingAccount(String clearingAccount) {
        this.clearingAccount = clearingAccount;
    }

    public String getClearingIntent() {
        return clearingIntent;
    }

    /** The order's account, with the clearing account the order clears through. */
    public jalrotor.def.AccountSpec getClearingInfo() {
        jalrotor.def.AccountSpec account = getAccountSpec();
        // A new spec on every call. With no account its name is null; otherwise name and model are
        // copied. The clearing id is always the clearingAccount field, null included.
        jalrotor.def.AccountSpec info = account == null ? new jalrotor.def.AccountSpec(null)
                : new jalrotor.def.AccountSpec(account.getName(), account.getModel());
        info.setClearingId(clearingAccount);
        return info;
    }

    public void setClearingIntent(String clearingIntent) {
        this.clearingIntent = clearingIntent;
    }

    /** The expression the limit price is computed from, if any. */
    public String getPriceExpression() {
        return priceExpression;
    }

    public void setPriceExpression(String priceExpression) {
        this.priceExpression = priceExpression;
    }

    /** The reference price of a pegged or relative order; Double.MAX_VALUE when unset. */
    public double getReferencePrice() {
        return referencePrice;
    }

    public void setReferencePrice(double referencePrice) {
        this.referencePrice = referencePrice;
    }

    /** The offset from the reference price; Double.MAX_VALUE when unset. */
    public double getOffsetAmount() {
        return offsetAmount;
    }

    public void setOffsetAmount(double offsetAmount) {
        this.offsetAmount = offsetAmount;
    }

    /** The delta of the order's position; Double.MAX_VALUE when unknown. */
    public double getDeltaValue() {
        return deltaValue;
    }

    public void setDeltaValue(double deltaValue) {
        this.deltaValue = deltaValue;
    }

    /** The trailing amount in the contract's displayed price units. */
    public double getAdjustedTrailingAmount() {
        return adjustedTrailingAmount;
    }

    /** The order this one was created from (a modification or copy), or null. */
    public Order getSourceOrder() {
        return sourceOrder;
    }

    public void setSourceOrder(Order sourceOrder) {
        this.sourceOrder = sourceOrder;
    }

    private String shortSaleInfo;

    /** The exchange the order is sent to. */
    public String getDestination() {
        return getExchange();
    }

    /** The short-sale information the order carries to its short-sale slot. */
    public String getShortSaleInfo() {
        return shortSaleInfo;
    }

    public void setShortSaleInfo(String shortSaleInfo) {
        this.shortSaleInfo = shortSaleInfo;
    }

    /** The order this one was made from: the source order, or this one. */
    public Order getSource() {
        // Takes the same single step as getOriginal.
        return getOriginal();
    }

    /** The legs of the combo order. */
    public jalrorio.ComboLegs getLegs() {
        return getComboLegs();
    }

    /** The order as it was before the pending changes: the source order, or this one. */
    public Order getOriginal() {
        // Only one step: the source's own source is not followed.
        return sourceOrder != null ? sourceOrder : this;
    }

    /** The filled quantity as text, e.g. "1,500"; none filled gives "0", or an empty text unless showZero. */
    public String getFilledQuantity(boolean showZero) {
        int filled = getFilledQuantity();
        // String.format uses the default locale, so the grouping mark follows it. 1500 gives
        // '1,500' in an English locale, and 0 gives '' unless showZero is set.
        return filled == 0 && !showZero ? "" : String.format("%,d", Integer.valueOf(filled));
    }

    /** True for the PLACEHOLDER stand-in order. */
    public boolean isPlaceholder() {
        return isPlaceholder(this);
    }

    /** The order types the order's contract accepts on the exchange; null when not known. */
    public syvivio.ExchangeCapabilities getExchangeCapabilities(String exchange) {
        return getContract() == null ? null : getContract().getExchangeCapabilities();
    }

    private trader.common.order.OrderOptions options = new trader.common.order.OrderOptions();

    /** The options of the window the order was made in. */
    public trader.common.order.OrderOptions getOptions() {
        return options;
    }

    public void setOptions(trader.common.order.OrderOptions options) {
        this.options = options;
    }

    private String algoParams;

    /** The parameters of the algo that works the order, as its fields give them. */
    public String getAlgoParams() {
        return algoParams;
    }

    public void setAlgoParams(String algoParams) {
        this.algoParams = algoParams;
    }

    /** Refreshes the order for the given source of events; see refresh(). */
    public void refresh(Object source) {
        refresh();
    }

    /** The account the order is for, which selects its short-sale slots; same as getAccount. */
    public jalrotor.def.AccountSpec getKind() {
        return getAccount();
    }

    private final norrivio.attribs.DeltaNeutralOrderType orderTypeInfo = new norrivio.attribs.DeltaNeutralOrderType();

    /** The delta-neutral part of the order: the order type of its hedge, unset for no hedge. */
    public norrivio.attribs.DeltaNeutralOrderType getOrderTypeInfo() {
        // Final, so copyFrom leaves each order its own instance.
        return orderTypeInfo;
    }

    private String transponder;

    /** The transponder the order is entered under; null when none is set. */
    public String getTransponder() {
        return transponder;
    }

    public void setTransponder(String transponder) {
        this.transponder = transponder;
    }

    /** Same as getRecord: the market rules an attribute's text is read with. */
    public jmarketrules.MarketRuleContext getAttributeSource() {
        return getRecord();
    }

    /** The market rules the order's values are read and written with: its own, else its contract's. */
    public jmarketrules.MarketRuleContext getRecord() {
        // Uses the order's own context first, then the contract's, and null when there is no
        // contract.
        if (marketRuleContext != null) {
            return marketRuleContext;
        }
        return getContract() != null ? getContract().getMarketRuleContext() : null;
    }

    /**
     * Reads the typed text into the attribute of the class, adding the attribute to the order's
     * attributes when it has none yet; throws when the text is not a value of it. True when the
     * attribute's value changed.
     */
    /**
     * Sets or clears a boolean attribute: set, the order holds the attribute checked; cleared, it
     * holds none of that type.
     */
    public void setAttribute(Class type, boolean value) {
        // A null set is replaced by a new empty one before anything else.
        if (getAttributes() == null) {
            setAttributes(new norrivio.Attributes());
        }
        // false removes any attribute stored under the class, whatever its value.
        if (!value) {
            getAttributes().remove(type);
            return;
        }
        try {
            // true always stores a fresh instance set to true, replacing any earlier one. The
            // class must be a BooleanAttribute with a no-argument constructor; otherwise a
            // ClassCastException or the IllegalArgumentException below results.
            norrivio.BooleanAttribute attribute = (norrivio.BooleanAttribute) type.getDeclaredConstructor().newInstance();
            attribute.setValue(true);
            getAttributes().put(type, attribute);
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(type.getName(), e);
        }
    }

    public boolean setAttribute(Class type, String text, jmarketrules.MarketRuleContext rules)
            throws trader.common.TraderException {
        // Assumes the attribute set is non-null; a class that cannot be built returns false and
        // leaves the order unchanged.
        norrivio.Attribute attribute = getAttributes().get(type);
        if (attribute == null) {
            try {
                attribute = (norrivio.Attribute) type.getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                return false;
            }
            // The new attribute is stored before parsing, so if parse throws it stays in the set.
            getAttributes().put(attribute);
        }
        // The shown texts are compared, not the values: parsing 10.0 into an attribute showing 10
        // returns false if it still shows 10.
        String before = attribute.getDisplayValue(this);
        attribute.parse(text, rules, this);
        // True when the value the attribute shows changed.
        return !java.util.Objects.equals(before, attribute.getDisplayValue(this));
    }

    /** What is known of the order beyond its fields, such as its completion time. */
    public jclient.OrderInfo getOrderInfo() {
        // A new object on every call.
        return new jclient.OrderInfo(this);
    }

    /** The leg a leg-in order trades: the order's own contract. */
    public jclient.Contract2 getLegin() {
        return getContract();
    }

    /**
     * EnumMaps keyed by leg-in turn; being final, copyFrom leaves each order its own maps.
     */
    private final java.util.Map<norrivio.attribs.combo.LeginPrio.Type, jclient.Contract2> leginContracts =
            new java.util.EnumMap<norrivio.attribs.combo.LeginPrio.Type, jclient.Contract2>(norrivio.attribs.combo.LeginPrio.Type.class);
    private final java.util.Map<norrivio.attribs.combo.LeginPrio.Type, Double> leginPrices =
            new java.util.EnumMap<norrivio.attribs.combo.LeginPrio.Type, Double>(norrivio.attribs.combo.LeginPrio.Type.class);

    /** The contract of the leg sent in the turn; the order's own contract when none was set. */
    public jclient.Contract2 getLeginContract(norrivio.attribs.combo.LeginPrio.Type type) {
        // An unset turn falls back to the order's own contract, which is null when that is unset
        // too.
        jclient.Contract2 contract = leginContracts.get(type);
        return contract != null ? contract : getContract();
    }

    public void setLeginContract(jclient.Contract2 contract, norrivio.attribs.combo.LeginPrio.Type type) {
        // A null contract stored here still reads back as the order's own contract.
        leginContracts.put(type, contract);
    }

    /** The price of the leg sent in the turn; Double.MAX_VALUE while none is set. */
    public double getLeginPrice(norrivio.attribs.combo.LeginPrio.Type type) {
        Double price = leginPrices.get(type);
        // A stored Double.MAX_VALUE reads the same as no price.
        return price != null ? price.doubleValue() : Double.MAX_VALUE;
    }

    public void setLeginPrice(double price, norrivio.attribs.combo.LeginPrio.Type type) {
        // Boxed on storage; any double, NaN included, is kept as given.
        leginPrices.put(type, Double.valueOf(price));
    }

    /** The contract details the order trades: its contract. */
    public jclient.Contract2 getContractInfo() {
        return getContract();
    }

    private talrenex.Order executedOrder;

    /** Takes the server's reply for the order (what-if results, warnings) and tells the observers. */
    public void update(talrenex.Order executedOrder) {
        // The reply is stored before notifying, so observers can read it through getExecutedOrder.
        this.executedOrder = executedOrder;
        update();
    }

    /** The server's last reply for the order, or null. */
    public talrenex.Order getExecutedOrder() {
        return executedOrder;
    }

    /** The same as setValue(type, value). */
    public void setAttributeValue(Class type, double value) {
        setValue(type, value);
    }

    /** The place of the order among its related orders. */
    public jclient.OrderRole getRole() {
        // Reads the child flag, not childOrder.
        return isChild() ? jclient.OrderRole.CHILD : jclient.OrderRole.STANDALONE;
    }

    private String reference;
    private talrenex.Execution attachedExecution;
    private talrenex.ExecutionContext attachedTick;

    /** The reference the order was placed with, such as its basket's. */
    public String getReference() {
        return reference;
    }

    public void setReference(String reference) {
        this.reference = reference;
    }

    /** The key the completed orders are kept under: the order id, and for a copy also its submit time. */
    /** The position held in the order's contract; 0 when none is known. */
    public double getPosition() {
        // Each link may be missing; a null contract, market data or position gives 0.
        jclient.Contract2 contract = getContract();
        jclient.AuctionData md = contract == null ? null : contract.getMarketData();
        jclient.Position position = md == null ? null : md.getPosition();
        return position == null ? 0 : position.getQuantity();
    }

    /** The most the order may be for: what is left of its size. */
    public int getMaxQuantity() {
        // Not clamped, unlike getWorkingSize: size 1000 with 300 filled gives 700, and a fill
        // above the size gives a negative result.
        return getSize() - getFilledQuantity();
    }

    // the name of the order preset the order stands for; null for a plain order
    private String presetName;

    public String getName() {
        return presetName;
    }

    public void setName(String name) {
        this.presetName = name;
    }

    private jclient.DestinationInfo destinationInfo;

    /** Where the order is routed. */
    public jclient.DestinationInfo getDestinationInfo() {
        // Created on first use and kept, so every later call returns the same object.
        if (destinationInfo == null) {
            destinationInfo = new jclient.DestinationInfo();
        }
        return destinationInfo;
    }

    public String getKey() {
        // Id 42 gives '42'; as a duplicate with submit time 1000 it gives '42#1000'.
        return duplicate ? getOrderId() + "#" + getSubmitTime() : String.valueOf(getOrderId());
    }

    /** The key of the order's row in an order table: its key. */
    public String getRowKey() {
        return getKey();
    }

    /** Keeps the execution the order stands for and the last tick at that time. */
    public void attach(talrenex.Execution execution, talrenex.ExecutionContext tick) {
        // Both references are kept as given; getExecution and getAttachedExecution return the same
        // execution.
        this.attachedExecution = execution;
        this.attachedTick = tick;
    }

    public talrenex.Execution getAttachedExecution() {
        return attachedExecution;
    }

    /** The execution attached to the order last (the fill that completed it). */
    public talrenex.Execution getExecution() {
        return attachedExecution;
    }

    /** The text of the order's state. */
    public String getStatusText() {
        // No state gives an empty text; otherwise the state formats its text for this order.
        return state == null ? "" : state.getText(this);
    }

    public talrenex.ExecutionContext getAttachedTick() {
        return attachedTick;
    }

    /** Takes in an execution: a cancel cancels the order, a fill sets the quantity filled. */
    public void applyExecution(talrenex.Execution execution) {
        if (execution == null) {
            return;
        }
        // A cancel sets the state and returns, leaving cumFill untouched; nothing here notifies
        // observers or changes filledQuantity.
        if (execution.isCancel()) {
            setState(jfix.FixOrderState.CANCELLED);
            return;
        }
        double cum = execution.getCumQuantity();
        // Whole numbers print without a fraction: 300.0 becomes '300', while 12.5 stays '12.5'.
        setCumFill(cum == Math.rint(cum) ? String.valueOf((long) cum) : String.valueOf(cum));
    }

    /** Whether the execution fills the whole order. */
    public boolean isFilledBy(talrenex.Execution execution) {
        // Compares against totalQuantity. With a total of 500, a cumulative 500 counts and 499
        // does not; a total of 0 makes any non-cancel execution count.
        return execution != null && !execution.isCancel() && execution.getCumQuantity() >= getTotalQuantity();
    }

    /** The order completes at the execution's time, when it has one. */
    public void updateFrom(talrenex.Execution execution) {
        // A time of 0 or less leaves the completion time as it was.
        if (execution != null && execution.getTime() > 0) {
            setCompletedTime(new jutils.ContractDetails(execution.getTime()));
        }
    }

    private java.awt.Window ownerWindow;

    /** The window the order is edited in. */
    public void setOwner(java.awt.Window ownerWindow) {
        this.ownerWindow = ownerWindow;
    }

    public java.awt.Window getOwnerWindow() {
        return ownerWindow;
    }

    /** The time in force the order holds, which an unsupported choice falls back to. */
    public char getValidTif() {
        return getTif();
    }

    /** The order type the order holds, which an unsupported choice falls back to. */
    public syvivio.OrderType getValidOrderType() {
        return getOrderType();
    }

    /** True when the proposed attribute (a time in force, an order type...) is supported by the order. */
    public boolean supports(norrivio.Attribute attribute) {
        // A null attribute is never supported; otherwise the attribute decides for this order.
        return attribute != null && attribute.isSupported(this);
    }

    /** Puts the short-sale slot chosen in a ticket on the order; with a slot, the short sale counts as confirmed. */
    public void setShortSaleData(jclient.ShortSaleSlot slot) {
        setShortSaleSlot(slot);
        // Clearing the slot with null also clears the confirmation.
        setShortSaleConfirmed(slot != null);
    }

    /** The order's algo attributes, by label, as the nodes its algo's conditions name. */
    @Override
    public norrivio.algo.AlgoNodes getNodes() {
        // A new collection on every call. Only attributes that are AlgoNode instances are taken,
        // under the key they have in the attribute set.
        norrivio.algo.AlgoNodes nodes = new norrivio.algo.AlgoNodes();
        norrivio.Attributes attributes = getAttributes();
        if (attributes != null) {
            for (String key : attributes.keySet()) {
                norrivio.Attribute attribute = attributes.get(key);
                if (attribute instanceof norrivio.algo.AlgoNode) {
                    nodes.put(key, (norrivio.algo.AlgoNode) attribute);
                }
            }
        }
        return nodes;
    }
}
