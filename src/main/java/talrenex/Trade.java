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

    /** The reference of the trading tool that placed the order. */
    public String getToolReference() {
        return toolReference;
    }

    /** A correction of an earlier execution rather than a new fill. */
    public boolean isCorrection() {
        return correction;
    }

    public boolean isFill() {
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
        this.pnl = pnl == null ? Double.MAX_VALUE : pnl.doubleValue();
    }

    /** A correction, or an execution of no size, has no P&L of its own. */
    public boolean isInvalid() {
        return !isFill();
    }

    /** The user who submitted the order. */
    public String getSubmitter() {
        return submitter;
    }

    /** The traded contract as the session's contract cache holds it. */
    private jclient.Contract2 contract() {
        return jclient.AppContext.getInstance().getContractCache().getContract(conid);
    }

    public jfix.SecurityType getSecurityType() {
        return contract().getSecType();
    }

    /** The symbol of the traded contract's underlying; the trade's own symbol without one. */
    public String getUnderlying() {
        jclient.Contract2 underlying = contract().getUnderlying();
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
}
