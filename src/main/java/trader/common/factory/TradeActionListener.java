package trader.common.factory;

/** The link of the start-up trade prompt: opens the trading window. */
class TradeActionListener extends ConfigureActionListener {
    TradeActionListener(ApplicationFactory factory) {
        // Dispatch works as for the configure link, only with the action named Trade.
        super(factory, "Trade");
    }
}
