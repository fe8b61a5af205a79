package jalrorio;

/**
 * What a combo template panel is built for: the contract the combo is made of (its symbol,
 * exchange, multiplier and currency), the order panel that places the combo, and the name its
 * requests go out under.
 */
public class PanelContext implements FundamentalsKind {

    /** The panel that places the combo order; active once the legs are valid. */
    public interface OrderPanel {
        void setActive(boolean active);
    }

    private final String symbol;
    private final String fullSymbol;
    private final String exchange;
    private final int multiplier;
    private final String currency;
    private final OrderPanel orderPanel;
    private final String requestSource;

    public PanelContext(String symbol, String fullSymbol, String exchange, int multiplier, String currency,
            OrderPanel orderPanel, String requestSource) {
        this.symbol = symbol;
        this.fullSymbol = fullSymbol;
        this.exchange = exchange;
        this.multiplier = multiplier;
        this.currency = currency;
        this.orderPanel = orderPanel;
        this.requestSource = requestSource;
    }

    /** The context of the combo the model describes: the model itself when it is one. */
    public static PanelContext of(FundamentalsKind model) {
        // Null gives null; a PanelContext is returned itself, not copied.
        if (model == null || model instanceof PanelContext) {
            return (PanelContext) model;
        }
        // Other models use their symbol as the full symbol too, ignore setActive and name their
        // requests "combo template".
        return new PanelContext(model.getSymbol(), model.getSymbol(), model.getDefaultExchange(), model.getMultiplier(),
                model.getCurrency(), active -> { /* the model has no order panel of its own to switch */ },
                "combo template");
    }

    public String getSymbol() {
        return symbol;
    }

    public String getFullSymbol() {
        return fullSymbol;
    }

    public String getExchange() {
        return exchange;
    }

    public int getMultiplier() {
        return multiplier;
    }

    public String getCurrency() {
        return currency;
    }

    public OrderPanel getOrderPanel() {
        return orderPanel;
    }

    public String getRequestSource() {
        return requestSource;
    }

    /** The exchange the combo's legs are looked up on; the combo's exchange. */
    public String getDefaultExchange() {
        return exchange;
    }

    /** The stocks the combo's options are on, one per exchange. */
    public Underlyings getUnderlyings() {
        return underlyings;
    }

    /** The prices of the underlying stock on the combo's exchange. */
    public jclient.PriceService getPriceSource() {
        return underlyings.forExchange(exchange).getPriceService();
    }

    /**
     * One holder per context, so stocks it finds stay cached as long as the context lives.
     */
    private final Underlyings underlyings = new Underlyings();
    /**
     * getSubmitControl and getProxy both hand out this one object.
     */
    private final jalrorio.proxy.ProxyHandle submitControl = new jalrorio.proxy.ProxyHandle();

    public jalrorio.proxy.SubmitControl getSubmitControl() {
        return submitControl;
    }

    /** The same control as getSubmitControl: ordering is enabled once the legs are chosen. */
    public jalrorio.proxy.ProxyHandle getProxy() {
        return submitControl;
    }

    /** The trading class of the combo's options: its full symbol. */
    public String getTradingClass() {
        return fullSymbol;
    }

    /** What the legs are first looked up on: the combo's exchange. */
    public String getDefaultQty() {
        return exchange;
    }

    /** The kind of combo the legs make. */
    public String getComboType() {
        return jfix.SecurityType.COMBO.getCode();
    }

    /** The same as getUnderlyings. */
    public Underlyings getUnderlying() {
        return underlyings;
    }

    /** The panels are laid out in their full form. */
    public boolean isCompact() {
        return false;
    }

    /** The underlying stock of the combo on each exchange: the session's one, else a new one. */
    public class Underlyings {
        private final java.util.Map<String, jclient.Contract2> byExchange = new java.util.HashMap<String, jclient.Contract2>();

        /** The same as forExchange. */
        public jclient.Contract2 getContract(String exchange) {
            return forExchange(exchange);
        }

        /** The same as forExchange. */
        public jclient.Contract2 find(String exchange) {
            return forExchange(exchange);
        }

        /**
         * Synchronized so one exchange is filled once; the result is cached, and later calls
         * return the same object. A null exchange is a key of its own and matches a stock on any
         * exchange.
         */
        public synchronized jclient.Contract2 forExchange(String exchange) {
            jclient.Contract2 stock = byExchange.get(exchange);
            if (stock != null) {
                return stock;
            }
            for (jclient.Contract2 c : jclient.AppContext.getInstance().getContractStore().getContracts()) {
                // A null symbol matches no stock, so a new one is made.
                if (c.getSecType() == jfix.SecurityType.STOCK && symbol != null && symbol.equals(c.getSymbol())
                        && (exchange == null || exchange.equals(c.getExchange()))) {
                    stock = c;
                    break;
                }
            }
            if (stock == null) {
                // The new stock takes the context's symbol and currency and the exchange asked
                // for.
                stock = new jclient.Contract2();
                stock.setSymbol(symbol);
                stock.setSecurityType(jfix.SecurityType.STOCK);
                stock.setExchange(exchange);
                stock.setCurrency(currency);
            }
            byExchange.put(exchange, stock);
            return stock;
        }
    }
}
