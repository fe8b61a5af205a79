package jclient;

/**
 * Returned by {@link AppContext#getController()}.
 */
public class SessionController {

    private boolean launched;

    public boolean isLaunched() {
        return launched;
    }

    public void setLaunched(boolean launched) {
        this.launched = launched;
    }

    /** The session's contract factory. */
    public ContractFactory getContractFactory() {
        return AppContext.getInstance().contractFactory;
    }

    /**
     * The reference price of the volatility order's underlying by the order's reference price
     * type: the bid/ask midpoint, or the bid for a buy and the ask for a sell.
     */
    public optionmodel.ComponentOwner getRefPriceOwner(Order order) {
        jfix.FixReferencePriceType type = norrivio.attribs.ReferencePriceType.of(order);
        Contract2 underlying = order.getUnderlying();
        ContractQuote quote = underlying == null ? null : underlying.getQuote();
        double price = Double.MAX_VALUE;
        if (quote != null) {
            double bid = quote.getBid();
            double ask = quote.getAsk();
            if (type == jfix.FixReferencePriceType.BID_OR_ASK) {
                price = order.isBuy() ? bid : ask;
            } else if (bid != Double.MAX_VALUE && ask != Double.MAX_VALUE) {
                price = (bid + ask) / 2;
            }
        }
        return new optionmodel.ComponentOwner(price, type);
    }

    /**
     * Hands the callback the hedge order types a delta neutral order can take: the order types of
     * its underlying (none without one).
     */
    public void request(Order order, java.util.function.Consumer<syvivio.OrderTypeList> callback) {
        Contract2 underlying = order == null ? null : order.getUnderlying();
        callback.accept(underlying == null ? new syvivio.OrderTypeList() : syvivio.OrderType.contractTypes(underlying));
    }

    /** Marks the order changed and tells its listeners, so the change is shown and sent. */
    public void update(Order order) {
        order.setModified(true);
        order.fireUpdate();
    }

    /** Whether the order has been transmitted (routed) to the server. */
    public boolean isRouted(Order order) {
        return order.getState() != null && order.getState().isTransmitted();
    }

    /** The side code the hedge of the order is sent with: '2' for a sell, '1' for a buy. */
    public char getShortSaleCode(Order order, char priceCode) {
        return order.isBuy() ? '1' : '2';
    }

    private java.util.concurrent.ExecutorService executor;

    /** Runs the task on the controller's own thread, in the order the tasks are handed in. */
    public synchronized void execute(Runnable task) {
        if (executor == null) {
            executor = java.util.concurrent.Executors.newSingleThreadExecutor(runnable -> {
                Thread thread = new Thread(runnable, "SessionController");
                thread.setDaemon(true);
                return thread;
            });
        }
        executor.execute(task);
    }
}
