package jalrorio;

/**
 * What a combo template panel is built for: the contract the combo is made of (its symbol,
 * exchange, multiplier and currency), the order panel that places the combo, and the name its
 * requests go out under.
 */
public class PanelContext {

    /** The panel that places the combo order; active once the legs are valid. */
    public interface OrderPanel {
        void setActive(boolean active);
    }

    private final String symbol;
    private final String fullSymbol;
    private final String exchange;
    private final double multiplier;
    private final String currency;
    private final OrderPanel orderPanel;
    private final String requestSource;

    public PanelContext(String symbol, String fullSymbol, String exchange, double multiplier, String currency,
            OrderPanel orderPanel, String requestSource) {
        this.symbol = symbol;
        this.fullSymbol = fullSymbol;
        this.exchange = exchange;
        this.multiplier = multiplier;
        this.currency = currency;
        this.orderPanel = orderPanel;
        this.requestSource = requestSource;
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

    public double getMultiplier() {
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
}
