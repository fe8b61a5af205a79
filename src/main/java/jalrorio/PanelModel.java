package jalrorio;

/**
 * The combo a template panel is built for, under the name the option spread panels give it.
 */
public class PanelModel extends PanelContext {

    public PanelModel(String symbol, String fullSymbol, String exchange, int multiplier, String currency,
            OrderPanel orderPanel, String requestSource) {
        // Every value goes to PanelContext as given.
        super(symbol, fullSymbol, exchange, multiplier, currency, orderPanel, requestSource);
    }
}
