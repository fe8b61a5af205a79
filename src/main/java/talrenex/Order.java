package talrenex;

import jalrorio.order.LegVolatility;

import jalrotor.def.AccountSpec;

/**
 * An executed order as the trades window keeps it: its contract, account and exchange, and for a
 * combo the amounts, currencies, commissions and volatilities of its legs.
 */
public class Order {
    private final int conid;
    private final AccountSpec account;
    private final String exchange;
    private final String modelKey;
    /**
     * These arrays are stored and returned as given, without a copy, so a change made by any
     * holder shows through the order.
     */
    private final double[] legAmounts;
    private final double[] legNetAmounts;
    private final String[] currencyCodes;
    private final LegCommission[] legCommissions;
    private final LegVolatility reportData;

    public Order(int conid, AccountSpec account, String exchange, String modelKey, double[] legAmounts,
            double[] legNetAmounts, String[] currencyCodes, LegCommission[] legCommissions, LegVolatility reportData) {
        this.conid = conid;
        this.account = account;
        this.exchange = exchange;
        this.modelKey = modelKey;
        this.legAmounts = legAmounts;
        this.legNetAmounts = legNetAmounts;
        this.currencyCodes = currencyCodes;
        this.legCommissions = legCommissions;
        this.reportData = reportData;
    }

    public int getConid() {
        return conid;
    }

    /** Whether the name is one the system gives its queue markers rather than one an order was placed with. */
    public static boolean isSystemName(String name) {
        // A name equal to the exec id of any of the three marker trades counts as a system name.
        return Trade.RESET_MARKER.getExecId().equals(name) || Trade.END_OF_LOOP.getExecId().equals(name)
                || Trade.END_MARKER.getExecId().equals(name);
    }

    /** The id of the server's question about the order; null when none is pending. */
    private String questionId;

    public String getQuestionId() {
        return questionId;
    }

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }

    public AccountSpec getAccount() {
        return account;
    }

    public String getExchange() {
        return exchange;
    }

    /** The model the order was placed for; empty for the account itself. */
    public String getModelKey() {
        return modelKey;
    }

    /** The order's row as the trades window names it: its display name and contract id. */
    public RowDetails getRowDetails() {
        // Built afresh on each call from the contract id and the exchange.
        return new RowDetails(getDisplayName(), conid);
    }

    public double[] getLegAmounts() {
        return legAmounts;
    }

    public double[] getLegNetAmounts() {
        return legNetAmounts;
    }

    public String[] getCurrencyCodes() {
        return currencyCodes;
    }

    public LegCommission[] getLegCommissions() {
        return legCommissions;
    }

    public LegVolatility getReportData() {
        return reportData;
    }

    private jfix.OrderId id;
    private boolean whatIf;
    /**
     * Kept in arrival order. getWarnings joins them in that order.
     */
    private final java.util.List<String> warnings = new java.util.ArrayList<String>();
    private String report;

    /** The client order id the server reports the order under; null until set. */
    public jfix.OrderId getId() {
        return id;
    }

    public void setId(jfix.OrderId id) {
        this.id = id;
    }

    /** Whether the order is a what-if (preview) order, whose reply only reports its effect. */
    public boolean isWhatIf() {
        return whatIf;
    }

    public void setWhatIf(boolean whatIf) {
        this.whatIf = whatIf;
    }

    public void addWarning(String warning) {
        warnings.add(warning);
    }

    /** The warnings the server sent with the order, joined with the separator; null when there are none. */
    public ji18n.messages.Message getWarnings(String separator) {
        if (warnings.isEmpty()) {
            // Returns null rather than an empty message, so callers can tell that no warnings were
            // sent.
            return null;
        }
        // For example, warnings "a" and "b" with the separator "; " give "a; b".
        return new ji18n.messages.Message(String.join(separator, warnings));
    }

    /** The what-if report text the server sent with the order; null when there is none. */
    public String getReport() {
        return report;
    }

    public void setReport(String report) {
        this.report = report;
    }

    /**
     * Made with the order and handed out as the same object on every call, so changes to it stay
     * with the order.
     */
    private final jclient.OrderParams orderParams = new jclient.OrderParams();

    /** The contract and exchange the order trades on; its executions are counted under it. */
    public jfix.ConidExchangePair getContractKey() {
        // A null exchange is keyed as empty, so an order without an exchange still gets a key.
        return new jfix.ConidExchangePair(conid, exchange == null ? "" : exchange);
    }

    /** The order as it is named where its contract is not known: contract id and exchange. */
    public String getDisplayName() {
        return getContractKey().toString();
    }

    public jclient.OrderParams getOrderParams() {
        return orderParams;
    }

    /** One line on the order: account, exchange and, for a model, its key. */
    public String getSummary() {
        StringBuilder sb = new StringBuilder();
        // For example, account "U1", exchange "X" and model "M" give "U1 X M". An empty or null
        // part is left out together with its space. With no account, the text starts with a space.
        sb.append(account == null ? "" : account.getName());
        if (exchange != null && !exchange.isEmpty()) {
            sb.append(' ').append(exchange);
        }
        if (modelKey != null && !modelKey.isEmpty()) {
            sb.append(' ').append(modelKey);
        }
        return sb.toString();
    }

    // ------------------------------------------------------------------ as an update of a live order

    private boolean done;
    private jclient.OrderDetails details;
    private Object mainId;
    private jfix.OrderRef orderRef;
    /**
     * -1 until setExecution is called, meaning no execution is reported.
     */
    private int executionNumber = -1;
    private Execution execution;
    private String parentSegmentId;
    private String execId;

    /** The order is finished; its updates route nothing more. */
    public boolean isDone() {
        return done;
    }

    public void setDone(boolean done) {
        this.done = done;
    }

    /** The order's details as the update gave them. */
    public jclient.OrderDetails getDetails() {
        return details;
    }

    public void setDetails(jclient.OrderDetails details) {
        this.details = details;
    }

    /** The id of the main order the update belongs to. */
    public Object getMainId() {
        return mainId;
    }

    public void setMainId(Object mainId) {
        this.mainId = mainId;
    }

    public jfix.OrderRef getOrderRef() {
        return orderRef;
    }

    public void setOrderRef(jfix.OrderRef orderRef) {
        this.orderRef = orderRef;
    }

    /** The number of the execution the update reports; negative when it reports none. */
    public int getExecutionNumber() {
        return executionNumber;
    }

    public Execution getExecution() {
        return execution;
    }

    /**
     * The number, the execution and the exec id are set only here, all together, so they always
     * describe the same execution.
     */
    public void setExecution(int executionNumber, Execution execution, String execId) {
        this.executionNumber = executionNumber;
        this.execution = execution;
        this.execId = execId;
    }

    public String getExecId() {
        return execId;
    }

    /** The segment of the combo order the executed leg belongs to. */
    public String getParentSegmentId() {
        return parentSegmentId;
    }

    public void setParentSegmentId(String parentSegmentId) {
        this.parentSegmentId = parentSegmentId;
    }

    // ------------------------------------------------------------------ as an execution report of its contract

    private String symbol;
    private String underlying;
    /**
     * 0 until set.
     */
    private double priceScale;
    private String description;
    /**
     * Starts as NONE rather than null.
     */
    private jfix.SecurityType securityType = jfix.SecurityType.NONE;
    private elrelin.ContractDetails contractDetails;
    private char category;
    private int lotSize;
    private String currency;
    private String settlementCurrency;
    private String localSymbol;
    private boolean flagged;
    private String settlement;
    private String tradingClass;
    private String primaryExchange;
    private String multiplierText;
    private String expiryText;
    private String tickSize;
    private String listingExchange;
    private String rootSymbol;
    private elrelin.RuleDefinition economicRule;
    private String isin;
    private boolean active;
    /**
     * Starts as NONE rather than null.
     */
    private feature.evrule.RuleKey valueRule = feature.evrule.RuleKey.NONE;
    private String reportId;
    /**
     * Unset (Double.MAX_VALUE) until set.
     */
    private double tickLimit = Double.MAX_VALUE;

    public String getSymbol() {
        return symbol;
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }

    public String getUnderlying() {
        return underlying;
    }

    public void setUnderlying(String underlying) {
        this.underlying = underlying;
    }

    public double getPriceScale() {
        return priceScale;
    }

    public void setPriceScale(double priceScale) {
        this.priceScale = priceScale;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public jfix.SecurityType getSecurityType() {
        return securityType;
    }

    public void setSecurityType(jfix.SecurityType securityType) {
        this.securityType = securityType;
    }

    public elrelin.ContractDetails getContractDetails() {
        return contractDetails;
    }

    public void setContractDetails(elrelin.ContractDetails contractDetails) {
        this.contractDetails = contractDetails;
    }

    public char getCategory() {
        return category;
    }

    public void setCategory(char category) {
        this.category = category;
    }

    public int getLotSize() {
        return lotSize;
    }

    public void setLotSize(int lotSize) {
        this.lotSize = lotSize;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public String getSettlementCurrency() {
        return settlementCurrency;
    }

    public void setSettlementCurrency(String settlementCurrency) {
        this.settlementCurrency = settlementCurrency;
    }

    public String getLocalSymbol() {
        return localSymbol;
    }

    public void setLocalSymbol(String localSymbol) {
        this.localSymbol = localSymbol;
    }

    public boolean isFlagged() {
        return flagged;
    }

    public void setFlagged(boolean flagged) {
        this.flagged = flagged;
    }

    public String getSettlement() {
        return settlement;
    }

    public void setSettlement(String settlement) {
        this.settlement = settlement;
    }

    public String getTradingClass() {
        return tradingClass;
    }

    public void setTradingClass(String tradingClass) {
        this.tradingClass = tradingClass;
    }

    public String getPrimaryExchange() {
        return primaryExchange;
    }

    public void setPrimaryExchange(String primaryExchange) {
        this.primaryExchange = primaryExchange;
    }

    public String getMultiplierText() {
        return multiplierText;
    }

    public void setMultiplierText(String multiplierText) {
        this.multiplierText = multiplierText;
    }

    public String getExpiryText() {
        return expiryText;
    }

    public void setExpiryText(String expiryText) {
        this.expiryText = expiryText;
    }

    public String getTickSize() {
        return tickSize;
    }

    public void setTickSize(String tickSize) {
        this.tickSize = tickSize;
    }

    public String getListingExchange() {
        return listingExchange;
    }

    public void setListingExchange(String listingExchange) {
        this.listingExchange = listingExchange;
    }

    public String getRootSymbol() {
        return rootSymbol;
    }

    public void setRootSymbol(String rootSymbol) {
        this.rootSymbol = rootSymbol;
    }

    public elrelin.RuleDefinition getEconomicRule() {
        return economicRule;
    }

    public void setEconomicRule(elrelin.RuleDefinition economicRule) {
        this.economicRule = economicRule;
    }

    public String getIsin() {
        return isin;
    }

    public void setIsin(String isin) {
        this.isin = isin;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public feature.evrule.RuleKey getValueRule() {
        return valueRule;
    }

    public void setValueRule(feature.evrule.RuleKey valueRule) {
        this.valueRule = valueRule;
    }

    public String getReportId() {
        return reportId;
    }

    public void setReportId(String reportId) {
        this.reportId = reportId;
    }

    public double getTickLimit() {
        return tickLimit;
    }

    public void setTickLimit(double tickLimit) {
        this.tickLimit = tickLimit;
    }
}
