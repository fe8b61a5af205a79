package feature.algotrader;

/**
 * The trades of an algo so far, as its price lines read them: the price of its last fill and the
 * number of shares filled.
 */
class AlgoTradeData {
    private final AlgoOrderManager manager;

    AlgoTradeData(AlgoOrderManager manager) {
        this.manager = manager;
    }

    /** Double.MAX_VALUE before the first fill. */
    double getLastTradePrice() {
        return manager.getLastTradePrice();
    }

    /** The shares filled so far, which a relative price steps by. */
    int getPrecision() {
        // Reads the manager on each call, so it follows fills as they come.
        return manager.getFilledQuantity();
    }
}
