package talrenex;

/**
 * One execution of an order: what was traded, where, at which price and size, by which order and
 * from which trading tool.
 */
public class Trade {
    /** Sides as the executions report them. */
    public static final char BUY = '1';
    public static final char SELL = '2';

    private final String execId;
    private final int conid;
    private final String symbol;
    private final String currency;
    private final String exchange;
    private final String account;
    private final char side;
    private final double size;
    private final double price;
    private final int kind;
    private final String orderRef;
    private final int orderId;
    private final String toolReference;
    private final boolean correction;
    private final jutils.ContractDetails execTime;
    private final String submitter;

    public Trade(String execId, int conid, String symbol, String currency, String exchange, String account,
            char side, double size, double price, int kind, String orderRef, int orderId, String toolReference,
            boolean correction, jutils.ContractDetails execTime, String submitter) {
        this.execId = execId;
        this.conid = conid;
        this.symbol = symbol;
        this.currency = currency;
        this.exchange = exchange;
        this.account = account;
        this.side = side;
        this.size = size;
        this.price = price;
        this.kind = kind;
        this.orderRef = orderRef;
        this.orderId = orderId;
        this.toolReference = toolReference;
        this.correction = correction;
        this.execTime = execTime;
        this.submitter = submitter;
    }

    public String getExecId() {
        return execId;
    }

    // The execution's fields under the names the trading summary reads them by.

    public String execId() {
        return execId;
    }

    public String account() {
        return account;
    }

    public char side() {
        return side;
    }

    /** The id of the order the execution belongs to. */
    public jfix.OrderRef fixOrderId() {
        return getOrderRef();
    }

    /** Whether the execution's size is a cash amount; executions here are reported in shares. */
    public boolean isCashQuantity() {
        return false;
    }

    /** The cash amount of the execution: its size times its price. */
    public double cashQuantity() {
        // Not signed by side: 100 at 2.5 gives 250 for a buy and a sell alike.
        return size * price;
    }

    /** The security type of the traded contract; null when the session does not know the contract. */
    public jfix.SecurityType securityType() {
        jclient.AppContext ctx = jclient.AppContext.getInstance();
        // With no context or an unknown conid this returns null rather than throwing.
        jclient.Contract2 contract = ctx == null ? null : ctx.getContractStore().lookup(conid);
        return contract == null ? null : contract.getSecType();
    }

    /** The size of the execution in whole shares. */
    public int quantity() {
        // Truncates toward zero, so 2.7 gives 2 and any fraction is lost.
        return (int) size;
    }

    /** The key the execution is listed under: its execution id. */
    public String getKey() {
        return execId;
    }

    /** The permanent id of the order the execution belongs to. */
    public long getPermId() {
        return orderId;
    }

    /** The traded contract's primary exchange. */
    public String getPrimaryExchange() {
        return contract().getPrimaryExchange();
    }

    /** A combo executed on several exchanges lists them separated by commas. */
    public boolean hasMultipleExchanges() {
        return exchange != null && exchange.indexOf(',') >= 0;
    }

    /** The account the execution was booked to. */
    public jalrotor.def.AccountSpec getAccountSpec() {
        return new jalrotor.def.AccountSpec(account);
    }

    public int getConid() {
        return conid;
    }

    public int getContractId() {
        return conid;
    }

    public int getConId() {
        return conid;
    }

    /** The details of the traded contract, as the session's contract cache holds them. */
    public jclient.Contract2 getContractDetails() {
        return jclient.AppContext.getInstance().getContractCache().getContract(conid).getDetails();
    }

    /** When the execution took place; null when the report gave no time. */
    public jutils.ContractDetails getExecTime() {
        return execTime;
    }

    public String getSymbol() {
        return symbol;
    }

    public String getCurrency() {
        return currency;
    }

    public String getExchange() {
        return exchange;
    }

    public String getAccount() {
        return account;
    }

    public char getSide() {
        return side;
    }

    /**
     * A side that is neither BUY nor SELL makes both tests false. getValue and describe then treat
     * it as a sell.
     */
    public boolean isBuy() {
        return side == BUY;
    }

    public boolean isSell() {
        return side == SELL;
    }

    public double getSize() {
        return size;
    }

    public double getPrice() {
        return price;
    }

    /** The kind of execution, compared with the kind a filter is set to. */
    public int getKind() {
        return kind;
    }

    /** The order this execution belongs to, by its order id. */
    public jfix.OrderRef getOrderRef() {
        return new jfix.OrderRef(orderId);
    }

    /** The reference the order was placed with. */
    public String getOrderReference() {
        return orderRef;
    }

    /** The name the order goes by: the reference it was placed with. */
    public String getName() {
        return orderRef;
    }

    /** The id of the order the execution belongs to. */
    public long id() {
        return orderId;
    }

    /** A correction, or an execution of no size, is not an active trade. */
    public boolean isInactive() {
        return isInvalid();
    }

    /** The key of the position an option execution counts toward for exercise: contract and account. */
    public String getExerciseKey() {
        // For example conid 42 and account "ACC1" give "42@ACC1".
        return conid + "@" + account;
    }

    /** The execution as the order's report gives it: the size done, at its price and time. */
    public Execution getExecution() {
        // Uses the absolute size, so a sell shows a positive size. With no time the timestamp is
        // 0.
        return new Execution(null, Math.abs(size), price, execTime != null ? execTime.getTimeInMillis() : 0L, false);
    }

    private Order boundOrder;
    private volatile int quoteCount;
    private Execution reportedExecution;
    private jclient.OrderDetails reportedDetails;

    /** Ties the execution to the order it filled, such as the parent of a bracket. */
    public void bindOrder(Order order) {
        this.boundOrder = order;
    }

    /** The model of the order the execution belongs to; empty when none is bound or for the account. */
    public String getModelKey() {
        Order order = getBoundOrder();
        // Never null: both "no bound order" and "order without a model" give "".
        return order == null || order.getModelKey() == null ? "" : order.getModelKey();
    }

    public Order getBoundOrder() {
        return boundOrder;
    }

    /** Links the execution to the other one of its bracket, by the other's leg key and id. */
    public void link(Trade other) {
        if (other != null) {
            // The other's leg key falls back to its execution id, so linking works even when no
            // leg key was set.
            setLink(other.getLegKey(), other.getExecId());
        }
    }

    /** The details of the order the execution is bound to; null when it is bound to none. */
    public jclient.OrderDetails getOrderDetails() {
        return boundOrder != null ? boundOrder.getDetails() : null;
    }

    /** How many quotes the order's execution answered. */
    public int getQuoteCount() {
        return quoteCount;
    }

    public void setQuoteCount(int quoteCount) {
        this.quoteCount = quoteCount;
    }

    /**
     * Reports the execution with the order's details to the session's executions, which show it;
     * the reported values are kept with the trade.
     */
    public void report(Execution execution, jclient.OrderDetails details, int quotes) {
        // The values are stored before the windows are notified, so onExecution already sees them.
        // Without a context, features or execution windows the trade is only stored.
        this.reportedExecution = execution;
        this.reportedDetails = details;
        this.quoteCount = quotes;
        jclient.AppContext ctx = jclient.AppContext.getInstance();
        trader.common.factory.ApplicationFactory features = ctx != null ? ctx.getFeatures() : null;
        if (features != null && features.getExecutionWindows() != null) {
            features.getExecutionWindows().getController().onExecution(this);
        }
    }

    public Execution getReportedExecution() {
        return reportedExecution;
    }

    public jclient.OrderDetails getReportedDetails() {
        return reportedDetails;
    }

    /**
     * Stays NOT_AVAILABLE until a fill arrives with an amount.
     */
    private volatile LabeledValue fillAmount = LabeledValue.NOT_AVAILABLE;

    /**
     * Adds a fill to the execution's totals: its quantity, and its amount (in the amount's
     * currency) as the latest fill amount. The execution the fill came from may be unknown.
     */
    public synchronized void applyFill(Execution execution, LabeledValue amount, double quantity) {
        // Double.MAX_VALUE marks unset totals and is read as 0. With no totals, a fill of 100 at
        // amount 250 gives 100 and 250. A later fill of 50 with a null amount gives 150 and 250,
        // and the fill amount stays unchanged.
        double total = hasTotals() ? getTotalQuantity() : 0;
        double cost = hasTotals() && getTotalCost() != Double.MAX_VALUE ? getTotalCost() : 0;
        // A null amount, or one equal to Double.MAX_VALUE, adds quantity only.
        if (amount != null && amount.getValue() != Double.MAX_VALUE) {
            cost += amount.getValue();
            fillAmount = amount;
        }
        setTotals(total + quantity, cost);
    }

    public LabeledValue getFillAmount() {
        return fillAmount;
    }

    /** Shows the execution again in the session's executions. */
    public void refresh() {
        jclient.AppContext ctx = jclient.AppContext.getInstance();
        trader.common.factory.ApplicationFactory features = ctx != null ? ctx.getFeatures() : null;
        if (features != null && features.getExecutionWindows() != null) {
            features.getExecutionWindows().getController().onExecution(this);
        }
    }

    /** The source of the order: the trading tool that placed it, if one did. */
    public OrderSource getOrderSource() {
        return new OrderSource(toolReference);
    }

    /** Where an order came from; an order placed from a trading tool is tracked by its reference. */
    public static final class OrderSource {
        private final String toolReference;

        OrderSource(String toolReference) {
            this.toolReference = toolReference;
        }

        public String getToolReference() {
            return toolReference;
        }

        public boolean isTracked() {
            // An empty reference counts as untracked, the same as null.
            return toolReference != null && toolReference.length() > 0;
        }
    }

    /** The reference of the trading tool that placed the order. */
    public String getToolReference() {
        return toolReference;
    }

    /** A correction of an earlier execution rather than a new fill. */
    public boolean isCorrection() {
        return correction;
    }

    public boolean isFill() {
        // A correction, or a size of 0, is not a fill. A negative size still counts.
        return !correction && size != 0;
    }

    /** The P&L of the execution; Double.MAX_VALUE until one is set. */
    private volatile double pnl = Double.MAX_VALUE;

    public double getPnl() {
        return pnl;
    }

    /**
     * Sets the P&L; null clears it. The flag tells a calculated value from one set otherwise; both
     * are kept alike.
     */
    public void setPnl(Double pnl, boolean calculated) {
        // null restores the initial sentinel, so a cleared P&L and one never set look the same to
        // getPnl.
        this.pnl = pnl == null ? Double.MAX_VALUE : pnl.doubleValue();
    }

    /** A correction, or an execution of no size, has no P&L of its own. */
    public boolean isInvalid() {
        return !isFill();
    }

    /** The traded value: size times price, positive for a buy and negative for a sell. */
    public double getValue() {
        // Buying 100 at 2.5 gives 250; selling 100 at 2.5 gives -250.
        return (isBuy() ? size : -size) * price;
    }

    /** The key of the traded contract: its id. */
    public long getContractKey() {
        return conid;
    }

    /** The user who submitted the order. */
    public String getSubmitter() {
        return submitter;
    }

    /** The traded contract as the session's contract cache holds it. */
    private jclient.Contract2 contract() {
        // Every caller needs an AppContext instance and a cached contract for conid. None of the
        // null checks that securityType() makes are done here.
        return jclient.AppContext.getInstance().getContractCache().getContract(conid);
    }

    public jfix.SecurityType getSecurityType() {
        return contract().getSecType();
    }

    /** The symbol of the traded contract's underlying; the trade's own symbol without one. */
    public String getUnderlying() {
        jclient.Contract2 underlying = contract().getUnderlying();
        // Falls back to the trade's own symbol when there is no underlying or it has no symbol.
        return underlying == null || underlying.getSymbol() == null ? symbol : underlying.getSymbol();
    }

    public boolean isCombo() {
        return contract().isCombo();
    }

    public boolean hasLegs() {
        java.util.List legs = contract().getLegs();
        return legs != null && !legs.isEmpty();
    }

    /** The symbols of the combo's legs, separated by commas. */
    public String getLegSymbols() {
        StringBuilder sb = new StringBuilder();
        java.util.List legs = contract().getLegs();
        // Null legs give "". A leg of any other type is shown by String.valueOf.
        for (int i = 0; legs != null && i < legs.size(); i++) {
            Object leg = legs.get(i);
            String legSymbol = leg instanceof elrelin.Contract2 ? ((elrelin.Contract2) leg).getSymbol()
                    : leg instanceof jalrorio.ComboLeg ? ((jalrorio.ComboLeg) leg).getSymbol() : String.valueOf(leg);
            if (sb.length() > 0) {
                sb.append(',');
            }
            sb.append(legSymbol);
        }
        return sb.toString();
    }

    /** Queue markers: reset the rows, the end of a loaded batch, and the end of the executions. */
    public static final Trade RESET_MARKER = marker("RESET");
    public static final Trade END_OF_LOOP = marker("END_OF_LOOP");
    public static final Trade END_MARKER = marker("END");

    private static Trade marker(String name) {
        // Markers have a size of 0, so isFill() is false and they never count as fills.
        return new Trade(name, 0, null, null, null, null, BUY, 0, 0, 0, null, 0, null, false, null, null);
    }

    /** The order an execution belongs to, as the execution rows see it. */
    public static class OrderInfo {
        private final long id;
        private final boolean fxSwap;
        private final String group;

        public OrderInfo(long id, boolean fxSwap, String group) {
            this.id = id;
            this.fxSwap = fxSwap;
            this.group = group;
        }

        public long getId() {
            return id;
        }

        public boolean isFxSwap() {
            return fxSwap;
        }

        /** The allocation group the order was placed for; null for a single account. */
        public String getGroup() {
            return group;
        }
    }

    private OrderInfo orderInfo;

    public OrderInfo getOrderInfo() {
        if (orderInfo == null) {
            // Created on first read and kept, so later reads return the same object until
            // setOrderInfo replaces it.
            orderInfo = new OrderInfo(orderId, false, null);
        }
        return orderInfo;
    }

    public void setOrderInfo(OrderInfo orderInfo) {
        this.orderInfo = orderInfo;
    }

    public OrderInfo getOrder() {
        return getOrderInfo();
    }

    /** The day of the execution; today when the report gave no time. */
    public jutils.ContractDetails getExecDate() {
        return execTime != null ? execTime : new jutils.ContractDetails();
    }

    private volatile boolean delayed;

    /** A live execution held back for the configured delay before it shows. */
    public boolean isDelayed() {
        return delayed;
    }

    public void setDelayed(boolean delayed) {
        this.delayed = delayed;
    }

    /** Flag bits of the execution as reported. */
    public static final int INTERNAL = 2;
    public static final int FORCED = 4;
    public static final int REPORTABLE = 8;
    public static final int AGGREGATED = 16;
    public static final int GROUP_PARENT = 32;
    public static final int PRIVATE = 64;
    public static final int CONTINUATION = 128;
    public static final int ALLOCATION = 256;
    public static final int GROUP_ALLOCATION = 512;
    public static final int BROKER = 1024;
    public static final int EXCLUDED = 2048;
    public static final int SKIPPED = 4096;
    public static final int TRAILING = 8192;

    private int flags;

    public int getFlags() {
        return flags;
    }

    public void setFlags(int flags) {
        this.flags = flags;
    }

    /** The stock loan actions pending on the trade, as ReturnRecallStatusEnum mask bits. */
    private volatile int returnRecallMask;

    public int getReturnRecallMask() {
        return returnRecallMask;
    }

    public void setReturnRecallMask(int returnRecallMask) {
        this.returnRecallMask = returnRecallMask;
    }

    private boolean has(int flag) {
        // With a mask of several bits this is true when any one of them is set.
        return (flags & flag) != 0;
    }

    /** Whether the order of the execution was transmitted to the market (rather than held). */
    private boolean transmitted = true;

    public boolean isTransmitted() {
        return transmitted;
    }

    public void setTransmitted(boolean transmitted) {
        this.transmitted = transmitted;
    }

    public boolean isInternal() {
        return has(INTERNAL);
    }

    public boolean isForced() {
        return has(FORCED);
    }

    public boolean isReportable() {
        return has(REPORTABLE);
    }

    public boolean isAggregated() {
        return has(AGGREGATED);
    }

    public boolean isGroupParent() {
        return has(GROUP_PARENT);
    }

    public boolean isPrivate() {
        return has(PRIVATE);
    }

    public boolean isContinuation() {
        return has(CONTINUATION);
    }

    public boolean isAllocation() {
        return has(ALLOCATION);
    }

    public boolean isGroupAllocation() {
        return has(GROUP_ALLOCATION);
    }

    public boolean isBrokerExecution() {
        return has(BROKER);
    }

    public boolean isExcluded() {
        return has(EXCLUDED);
    }

    public boolean isSkipped() {
        return has(SKIPPED);
    }

    public boolean isTrailing() {
        return has(TRAILING);
    }

    private long parentId;
    private String parentKey = "";
    private int hedgeType;
    private int repeatCount;
    private Object source;
    private int fillState = -1;
    private String linkKey;
    private String linkId;
    private String legKey;
    private long orderLink;
    private String contractMonth;
    private jfix.TrailingKey trailingKey;
    /**
     * Double.MAX_VALUE means no totals. hasTotals tests only the quantity.
     */
    private double totalQuantity = Double.MAX_VALUE;
    private double totalCost = Double.MAX_VALUE;

    public long getParentId() {
        return parentId;
    }

    public void setParentId(long parentId) {
        this.parentId = parentId;
    }

    /** The key of the execution this one was booked under. */
    public String getParentKey() {
        return parentKey;
    }

    public void setParentKey(String parentKey) {
        // Never null: a null is stored as "".
        this.parentKey = parentKey == null ? "" : parentKey;
    }

    public int getHedgeType() {
        return hedgeType;
    }

    public void setHedgeType(int hedgeType) {
        this.hedgeType = hedgeType;
    }

    /** How often the same execution was reported again. */
    public int getRepeatCount() {
        return repeatCount;
    }

    public void setRepeatCount(int repeatCount) {
        this.repeatCount = repeatCount;
    }

    /** Where a copied execution came from; null for one reported by the server. */
    public Object getSource() {
        return source;
    }

    public void setSource(Object source) {
        this.source = source;
    }

    public int getFillState() {
        return fillState;
    }

    public void setFillState(int fillState) {
        this.fillState = fillState;
    }

    /** The execution kind, as the rows group it. */
    public int getType() {
        return kind;
    }

    public double getQuantity() {
        return size;
    }

    public String describe(boolean withTime) {
        // For example "BOT 100 XYZ @ 2.5". The price is appended as a double, so 2 shows as "2.0".
        String s = (isBuy() ? "BOT " : "SLD ") + formatQuantity(size, this) + " " + symbol + " @ " + price;
        return withTime && execTime != null ? execTime.toDateString() + " " + s : s;
    }

    /** A linked execution points at another order (by id) or, for FX, at a currency pair key. */
    public boolean isLinked() {
        return linkKey != null || linkId != null;
    }

    public void setLink(String linkKey, String linkId) {
        this.linkKey = linkKey;
        this.linkId = linkId;
    }

    public String getLinkKey() {
        return linkKey;
    }

    public String getLinkId() {
        return linkId;
    }

    public boolean isFx() {
        return getSecurityType() == jfix.SecurityType.CASH;
    }

    /** The currency pair of an FX execution, as symbol.currency. */
    public String getPairKey() {
        return symbol + "." + currency;
    }

    public long getOrderLink() {
        return orderLink;
    }

    public void setOrderLink(long orderLink) {
        this.orderLink = orderLink;
    }

    /** The key the leg executions of a combo are listed under. */
    /** The key the leg executions of this combo execution are reported under: its leg key. */
    public String getComboId() {
        return getLegKey();
    }

    /** The id of the execution. */
    public String getId() {
        return execId;
    }

    /** The description of the traded contract; the symbol when the session does not know the contract. */
    public String getDescription() {
        jclient.Contract2 contract = contract();
        return contract != null && contract.getDescription() != null ? contract.getDescription() : symbol;
    }

    public String getLegKey() {
        // Falls back to the execution id when no leg key was set.
        return legKey != null ? legKey : execId;
    }

    public void setLegKey(String legKey) {
        this.legKey = legKey;
    }

    public String getContractMonth() {
        return contractMonth;
    }

    public void setContractMonth(String contractMonth) {
        this.contractMonth = contractMonth;
    }

    public jfix.TrailingKey getTrailingKey() {
        return trailingKey;
    }

    public void setTrailingKey(jfix.TrailingKey trailingKey) {
        this.trailingKey = trailingKey;
    }

    /** Totals reported for an aggregated execution. */
    public boolean hasTotals() {
        // A cost of Double.MAX_VALUE can remain even when this is true, which is why applyFill
        // checks it separately.
        return totalQuantity != Double.MAX_VALUE;
    }

    public void setTotals(double totalQuantity, double totalCost) {
        this.totalQuantity = totalQuantity;
        this.totalCost = totalCost;
    }

    public double getTotalQuantity() {
        return totalQuantity;
    }

    public double getTotalCost() {
        return totalCost;
    }

    /** A whole quantity shows without decimals, a fractional one with up to four. */
    public static String formatQuantity(double quantity, Trade trade) {
        // 100.0 gives "100" and 1.23456 gives "1.2346". The range check keeps the cast to long
        // exact; larger values go to DecimalFormat.
        if (quantity == Math.rint(quantity) && Math.abs(quantity) < Long.MAX_VALUE) {
            return String.valueOf((long) quantity);
        }
        return new java.text.DecimalFormat("0.####").format(quantity);
    }
}
