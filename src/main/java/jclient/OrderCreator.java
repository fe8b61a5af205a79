/*
 * Collects the settings of one order before it is placed, as plain mutable fields that callers
 * fill through setters and read back. These include side, quantity, price, order type, account,
 * routing, allocation and short-sale details. The constructors and factories seed only a few
 * fields: window type and origin, the values of an existing order, or a computed quantity and side
 * for a close or a reverse. Everything else keeps Java defaults or the initializers below until
 * set. setAccount keeps the account and its CreatorAccountSpec in step. copy duplicates every
 * instance field by reflection, so a field added later is copied too.
 */
package jclient;

public class OrderCreator {

    /**
     * Leaves origin and windowType null, side '\0', quantity and price 0 and rate at
     * Double.MAX_VALUE; copy() starts from this constructor and then overwrites every field.
     */
    public OrderCreator() {
    }

    /** A creator of the orders an investment places from the origin. */
    public static OrderCreator forSource(trader.order.WindowType origin) {
        // Behaves the same as forOrigin and the WindowType constructor: origin and windowType both
        // take the given value.
        return new OrderCreator(origin);
    }

    /** Places the orders under the origin of the code, when one has it. */
    public void setSource(String code) {
        // When fromName finds no match it returns null, and origin and windowType then keep their
        // previous values; a match sets both together.
        trader.order.WindowType type = trader.order.WindowType.fromName(code);
        if (type != null) {
            this.origin = type;
            this.windowType = type;
        }
    }

    /** The order as the logs show it: side, quantity, order type and price. */
    public String getDescription() {
        // Any side other than '1' reads as SELL, including the unset '\0'. Because quantity is a
        // double it prints with a decimal, so side '1', quantity 100 and price 12.5 give "BUY
        // 100.0 ", then the order type's string, then " @12.5". A price of 0 (the default) or
        // Double.MAX_VALUE drops the price part.
        return (side == '1' ? "BUY" : "SELL") + " " + quantity + " " + orderType
                + (price == Double.MAX_VALUE || price == 0 ? "" : " @" + price);
    }

    /** The order is for the account alone, without a model. */
    public void setAccount(String account) {
        // A null account stays null rather than being wrapped, so setAccount(AccountSpec) then
        // builds a CreatorAccountSpec with a null name.
        setAccount(account == null ? null : new jalrotor.def.AccountSpec(account));
    }

    /** A creator of orders that come from the given window. */
    public OrderCreator(trader.order.WindowType origin) {
        // origin and windowType start equal here; setOrigin and setWindowType each change only one
        // of them, while setSource changes both.
        this.origin = origin;
        this.windowType = origin;
    }

    /**
     * Field initializers run before every constructor body, so only the OrderContext constructor
     * and the three-argument setAccount replace this DEFAULT.
     */
    private trader.order.OrderContext orderContext = trader.order.OrderContext.DEFAULT;

    /** A creator of orders placed in the given order context. */
    public OrderCreator(trader.order.OrderContext context) {
        // Unlike the WindowType constructor, this one leaves origin and windowType null.
        this.orderContext = context;
    }

    public trader.order.OrderContext getOrderContext() {
        return orderContext;
    }

    /**
     * The order goes to the account, placed in the context; interactive tells whether the user
     * placed it by hand (a hotkey, a button) rather than a program.
     */
    public void setAccount(jalrotor.def.AccountSpec account, trader.order.OrderContext context, boolean interactive) {
        // setAccount runs first and rebuilds accountSpec from the account's name; the context and
        // the interactive flag are then stored as given.
        setAccount(account);
        this.orderContext = context;
        this.interactive = interactive;
    }

    /** A creator that starts from the values of an existing order. */
    public OrderCreator(Order order) {
        // order must not be null, because its window type is read here before anything else and
        // null throws NullPointerException.
        this(order, order.getWindowType());
    }

    public OrderCreator(Order order, trader.order.WindowType origin) {
        // Delegating sets origin and windowType; the values copied below then override the
        // defaults, and the order is kept so getSourceOrder can return it.
        this(origin);
        this.order = order;
        setSide(order.getSide());
        setQuantity(order.getQuantity());
        setPrice(order.getLimitPrice());
        setOrderType(order.getOrderType());
        setExchange(order.getExchange());
        // Going through setAccount also replaces the initial accountSpec with one named after this
        // order's account.
        setAccount(order.getAccount());
    }

    /** A creator for the order that closes a position of the instrument. */
    public static OrderCreator forClose(Instrument2 instrument, jalrotor.def.AccountSpec account, double quantity,
            int side, trader.order.WindowType origin, ClosePosition close) {
        OrderCreator creator = new OrderCreator(origin);
        creator.setAccount(account);
        // The cast truncates toward zero, so 2.9 becomes 2, whereas setQuantity(double) would
        // round it to 3.
        creator.setQuantity((int) quantity);
        // The int is narrowed to a char, so callers pass the character code of the side, for
        // example '2', which getSide then returns.
        creator.setSide((char) side);
        creator.setClosePosition(close);
        return creator;
    }

    /**
     * A creator for the order that turns the percentage of the contract's position into the
     * opposite position: twice that part of the position, on the other side; null without a
     * position.
     */
    public static OrderCreator forReverse(Contract2 contract, double percentage) {
        // Each link from contract to position is checked, so a missing contract, market data or
        // position, or an empty position, returns null instead of throwing.
        if (contract == null || contract.getMarketData() == null || contract.getMarketData().getPosition() == null
                || !contract.getMarketData().getPosition().hasPosition()) {
            return null;
        }
        double size = contract.getMarketData().getPosition().getSize();
        // The quantity is twice the chosen share of the absolute size, rounded half up. A size of
        // -300 at 50 percent gives round(300) = 300, and a size of 3 at 10 percent gives
        // round(0.6) = 1.
        int quantity = (int) Math.round(Math.abs(size) * 2 * percentage / 100);
        // A share too small to round up to one unit, such as a size of 2 at 10 percent (0.4),
        // produces no order.
        if (quantity == 0) {
            return null;
        }
        // Account, price and order type are left unset for the caller to fill.
        OrderCreator creator = new OrderCreator(trader.order.WindowType.REVERSE);
        creator.setQuantity(quantity);
        // A long position (size above 0) is sold with '2'; a short one is bought with '1'.
        creator.setSide(size > 0 ? '2' : '1');
        return creator;
    }

    public void applyDefault(belvalio.OrderDefault orderDefault) {
        // Only stores the default; nothing in this class copies its values into the other fields.
        setOrderDefault(orderDefault);
    }
    private char positionEffect;
    private syvivio.OrderType orderType;
    private norrivio.Attributes attributes = new norrivio.Attributes();
    private jclient.PriceType priceType;
    private boolean allowModify;
    private Order order;
    private boolean immediateOrCancel;
    /**
     * Side code as read by getDescription and forReverse: '1' buys, and getDescription shows every
     * other value as SELL.
     */
    private char side;
    private jclient.ClosePosition closePosition;
    /**
     * Kept apart from windowType: the constructors and setSource set the two together, but
     * setOrigin and setWindowType set only one.
     */
    private trader.order.WindowType origin;
    /**
     * Stored as a double, but every setter writes a whole number: setQuantity(int) directly and
     * setQuantity(double) after rounding.
     */
    private double quantity;
    private String exchange;
    private belvalio.OrderDefault orderDefault;
    private char execChar;
    private boolean fromTicket;
    private trader.order.WindowType windowType;
    /**
     * One field shared by getPrice, getLimitPrice, setPrice and setLimitPrice; 0 until set, which
     * getDescription prints as no price.
     */
    private double price;
    private jclient.ShortSaleSlot shortSaleSlot;
    private boolean interactive;
    private jclient.ShortSaleSlot[] shortSaleSlots;
    private jfa.allocations.AllocationParams allocationParams;
    private int conid;
    private char execInst;
    private trader.order.Unit unit;
    private boolean enabled;
    private jfa.profiles.AllocationProfile allocationProfile;
    private boolean quoteRequest;
    private boolean transmit;
    private boolean showConfirmation;
    private jfa.allocations.AllocationParams allocation;
    /**
     * Paired with accountSpec below; setting it through setAccount changes both.
     */
    private jalrotor.def.AccountSpec account;
    private String orderRef;
    private String clearingProfile;
    private feature.clearing.profiles.ClearingSelection[] clearingSelections;
    private int[] legOrderIds;
    private char action;
    private int[] actionSides;
    private double[] legPrices;

    public void setPositionEffect(char positionEffect) {
        this.positionEffect = positionEffect;
    }

    public void setOrderType(syvivio.OrderType orderType) {
        this.orderType = orderType;
    }

    public norrivio.Attributes getAttributes() {
        return attributes;
    }

    public void setAttributes(norrivio.Attributes attributes) {
        this.attributes = attributes;
    }

    public void setPriceType(jclient.PriceType priceType) {
        this.priceType = priceType;
    }

    public void setAllowModify(boolean allowModify) {
        this.allowModify = allowModify;
    }

    /** True when the creator changes the order it starts from rather than placing a new one. */
    public boolean isAllowModify() {
        return allowModify;
    }

    /** The order the creator starts from; null for one made from values alone. */
    public Order getSourceOrder() {
        return order;
    }

    public void setImmediateOrCancel(boolean immediateOrCancel) {
        this.immediateOrCancel = immediateOrCancel;
    }

    public void setSide(char side) {
        this.side = side;
    }

    public void setClosePosition(jclient.ClosePosition closePosition) {
        this.closePosition = closePosition;
    }

    public void setOrigin(trader.order.WindowType origin) {
        this.origin = origin;
    }

    public double getQuantity() {
        return quantity;
    }

    public void setExchange(String exchange) {
        this.exchange = exchange;
    }

    public void setOrderDefault(belvalio.OrderDefault orderDefault) {
        this.orderDefault = orderDefault;
    }

    public trader.order.WindowType getOrigin() {
        return origin;
    }

    /** A new creator holding the same values as this one. */
    public jclient.OrderCreator copy() {
        // Walks every field declared on this class, skipping static ones, and copies this
        // creator's value into the new one. Reflection from inside OrderCreator is allowed to
        // reach its own private fields.
        OrderCreator copy = new OrderCreator();
        for (java.lang.reflect.Field field : OrderCreator.class.getDeclaredFields()) {
            if (java.lang.reflect.Modifier.isStatic(field.getModifiers())) {
                continue;
            }
            try {
                // The copy is shallow: attributes, orderParams, draft, the arrays and every other
                // object become shared instances, so a change made through either creator shows in
                // both. The fresh objects built by the new creator's initializers are simply
                // replaced.
                field.set(copy, field.get(this));
            } catch (IllegalAccessException e) {
                // The checked reflection failure is rethrown unchecked; it can only arise if
                // access to a field is refused.
                throw new IllegalStateException(e);
            }
        }
        return copy;
    }

    public void setExecChar(char execChar) {
        this.execChar = execChar;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    /** A fractional quantity is rounded to whole units. */
    public void setQuantity(double quantity) {
        // Math.round rounds half up and the result is narrowed to int: 2.5 becomes 3, -2.5 becomes
        // -2 and 2.4 becomes 2.
        setQuantity((int) Math.round(quantity));
    }

    public void setFromTicket(boolean fromTicket) {
        this.fromTicket = fromTicket;
    }

    public void setWindowType(trader.order.WindowType windowType) {
        this.windowType = windowType;
    }

    /** The kind of window the orders are placed from. */
    public trader.order.WindowType getWindowType() {
        return windowType;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setShortSaleSlot(jclient.ShortSaleSlot shortSaleSlot) {
        this.shortSaleSlot = shortSaleSlot;
    }

    public void setInteractive(boolean interactive) {
        this.interactive = interactive;
    }

    private jalrorio.ComboLegs comboInfo;

    /** The legs of the combo the order is created for. */
    public jalrorio.ComboLegs getComboInfo() {
        return comboInfo;
    }

    public void setComboInfo(jalrorio.ComboLegs comboInfo) {
        this.comboInfo = comboInfo;
    }

    public void setShortSaleSlots(jclient.ShortSaleSlot[] shortSaleSlots) {
        this.shortSaleSlots = shortSaleSlots;
    }

    public void setAllocationParams(jfa.allocations.AllocationParams allocationParams) {
        this.allocationParams = allocationParams;
    }

    private String advisorAccount;

    /** The advisor account the order is placed under for the accounts it is allocated to. */
    public void setAdvisorAccount(String advisorAccount) {
        this.advisorAccount = advisorAccount;
    }

    public String getAdvisorAccount() {
        return advisorAccount;
    }

    /** Allocates the order among the accounts of a chameleon group. */
    public void setChameleonParams(jfa.allocations.ChameleonParams chameleonParams) {
        // Stored as allocationParams, replacing any earlier ones, and returned by
        // getAllocationParams; the separate allocation field set by setAllocation is left
        // untouched.
        setAllocationParams(chameleonParams);
    }

    public jfa.allocations.AllocationParams getAllocationParams() {
        return allocationParams;
    }

    private double rounding;
    private boolean preview;

    /** The price increment prices are rounded to; 0 rounds to the contract's tick. */
    public double getRounding() {
        return rounding;
    }

    public void setRounding(double rounding) {
        this.rounding = rounding;
    }

    /** True when the order is only previewed, not placed. */
    public boolean isPreview() {
        return preview;
    }

    public void setPreview(boolean preview) {
        this.preview = preview;
    }

    public void setConid(int conid) {
        this.conid = conid;
    }

    public void setExecInst(char execInst) {
        this.execInst = execInst;
    }

    public void setUnit(trader.order.Unit unit) {
        this.unit = unit;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public char getSide() {
        return side;
    }

    public void setAllocationProfile(jfa.profiles.AllocationProfile allocationProfile) {
        this.allocationProfile = allocationProfile;
    }

    public void setQuoteRequest(boolean quoteRequest) {
        this.quoteRequest = quoteRequest;
    }

    public void setTransmit(boolean transmit) {
        this.transmit = transmit;
    }

    public void setShowConfirmation(boolean showConfirmation) {
        this.showConfirmation = showConfirmation;
    }

    public void setAllocation(jfa.allocations.AllocationParams allocation) {
        this.allocation = allocation;
    }

    public void setAccount(jalrotor.def.AccountSpec account) {
        this.account = account;
        // Every account change rebuilds accountSpec from the account's name, or from a null name
        // for a null account. This discards any spec set earlier with setAccountSpec, so
        // setAccountSpec has to come after setAccount to survive.
        this.accountSpec = new jclient.CreatorAccountSpec(account == null ? null : account.getName());
    }

    /** The account the order goes to; null until one is set. */
    public jalrotor.def.AccountSpec getAccount() {
        return account;
    }

    public void setOrderRef(String orderRef) {
        this.orderRef = orderRef;
    }

    public void setClearingProfile(String clearingProfile) {
        this.clearingProfile = clearingProfile;
    }

    public void setClearingSelections(feature.clearing.profiles.ClearingSelection[] clearingSelections) {
        this.clearingSelections = clearingSelections;
    }

    public void setLegOrderIds(int[] legOrderIds) {
        this.legOrderIds = legOrderIds;
    }

    public void setAction(char action) {
        this.action = action;
    }

    public void setActionSides(int[] actionSides) {
        this.actionSides = actionSides;
    }

    public void setLegPrices(double[] legPrices) {
        this.legPrices = legPrices;
    }

    public jclient.OrderCreator getOrder() {
        // Returns this creator itself, as getSpec and getAllocationData do, so all three give the
        // caller the same object.
        return this;
    }

    private int flags;

    /** Adds the flags (such as trader.order.entry.CrossFlags.CROSS) to those of the order. */
    public void addFlags(int flags) {
        // Bits only accumulate: adding 1 and then 4 leaves 5, and no method here clears them.
        this.flags |= flags;
    }

    public int getFlags() {
        return flags;
    }

    private jclient.OrderParams orderParams = new jclient.OrderParams();

    public jclient.OrderParams getOrderParams() {
        return orderParams;
    }

    public void setOrderParams(jclient.OrderParams orderParams) {
        this.orderParams = orderParams;
    }

    private jclient.CreatorDraft draft = new jclient.CreatorDraft();

    public jclient.CreatorDraft getDraft() {
        return draft;
    }

    public void setDraft(jclient.CreatorDraft draft) {
        this.draft = draft;
    }

    private jclient.OrderSpec orderSpec = new jclient.OrderSpec();

    public jclient.OrderSpec getOrderSpec() {
        return orderSpec;
    }

    public void setOrderSpec(jclient.OrderSpec orderSpec) {
        this.orderSpec = orderSpec;
    }

    private boolean specialHandling;

    public boolean isTransmit() {
        return transmit;
    }

    public void setSpecialHandling(boolean specialHandling) {
        this.specialHandling = specialHandling;
    }

    /** The limit price is the creator's price (getPrice), under the name some callers use. */
    public void setLimitPrice(double limitPrice) {
        // Writes the same field as setPrice, so getPrice, getLimitPrice and getDescription all see
        // it.
        this.price = limitPrice;
    }

    private jclient.PriceType auxPriceType;

    public char getExecChar() {
        return execChar;
    }

    public void setAuxPriceType(jclient.PriceType auxPriceType) {
        this.auxPriceType = auxPriceType;
    }

    private jclient.SlbFields slbFields = new jclient.SlbFields();

    public jclient.SlbFields getSlbFields() {
        return slbFields;
    }

    public void setSlbFields(jclient.SlbFields slbFields) {
        this.slbFields = slbFields;
    }

    private jclient.OrderData orderData;

    public jclient.OrderData getOrderData() {
        return orderData;
    }

    public void setOrderData(jclient.OrderData orderData) {
        this.orderData = orderData;
    }

    private jclient.DestinationInfo destinationInfo = new jclient.DestinationInfo();

    public jclient.DestinationInfo getDestinationInfo() {
        return destinationInfo;
    }

    public void setDestinationInfo(jclient.DestinationInfo destinationInfo) {
        this.destinationInfo = destinationInfo;
    }

    public jclient.OrderCreator getSpec() {
        return this;
    }

    public jclient.OrderCreator getAllocationData() {
        return this;
    }

    /**
     * Created before any constructor body runs; any setAccount call, including the one in the
     * Order constructor, replaces it.
     */
    private jclient.CreatorAccountSpec accountSpec = new jclient.CreatorAccountSpec();

    public jclient.CreatorAccountSpec getAccountSpec() {
        return accountSpec;
    }

    public void setAccountSpec(jclient.CreatorAccountSpec accountSpec) {
        this.accountSpec = accountSpec;
    }

    private String groupName;

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    private int groupId;
    private syvivio.OrderType algoType;
    private syvivio.OrderType secondaryOrderType;
    private char routingFlag;

    public jclient.PriceType getPriceType() {
        return priceType;
    }

    public syvivio.OrderType getOrderType() {
        return orderType;
    }

    public String getExchange() {
        return exchange;
    }

    public int getGroupId() {
        return groupId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public syvivio.OrderType getAlgoType() {
        return algoType;
    }

    public void setAlgoType(syvivio.OrderType algoType) {
        this.algoType = algoType;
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

    /**
     * Reads the same field as getPrice.
     */
    public double getLimitPrice() {
        return price;
    }

    private trader.order.EditorType editorType;
    private char timeInForce;

    public void setEditorType(trader.order.EditorType editorType) {
        this.editorType = editorType;
    }

    public void setTimeInForce(char timeInForce) {
        this.timeInForce = timeInForce;
    }

    private syvivio.OrderType productType;

    public void setProductType(syvivio.OrderType productType) {
        this.productType = productType;
    }

    private pelbetec.selection.SelectionKey selectionKey;

    /** A creator of orders that come from the given window. */
    public static OrderCreator forOrigin(trader.order.WindowType origin) {
        // Identical to forSource.
        return new OrderCreator(origin);
    }

    /** The selection the order is created for. */
    public pelbetec.selection.SelectionKey getSelectionKey() {
        return selectionKey;
    }

    public void setSelectionKey(pelbetec.selection.SelectionKey selectionKey) {
        this.selectionKey = selectionKey;
    }

    /** The FIX execution instruction of the order to create. */
    public char getExecInstChar() {
        // Reads execInst, set by setExecInst, and not execChar.
        return execInst;
    }

    /** The exchange the order will be routed to. */
    public String getRoute() {
        // Returns the same field as getExchange.
        return exchange;
    }

    /**
     * Starts at Double.MAX_VALUE as its unset marker, unlike price, whose unset value is 0.
     */
    private double rate = Double.MAX_VALUE;

    /** The fee or rebate rate of a stock loan order; Double.MAX_VALUE when unset. */
    public double getRate() {
        return rate;
    }

    public void setRate(double rate) {
        this.rate = rate;
    }
}
