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

    public Trade(String execId, int conid, String symbol, String currency, String exchange, String account,
            char side, double size, double price, int kind, String orderRef, int orderId, String toolReference,
            boolean correction) {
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
    }

    public String getExecId() {
        return execId;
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
}
