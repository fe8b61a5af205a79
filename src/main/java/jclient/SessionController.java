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
        // Stays MAX_VALUE when there is no quote, or for a midpoint when either side is MAX_VALUE.
        double price = Double.MAX_VALUE;
        if (quote != null) {
            double bid = quote.getBid();
            double ask = quote.getAsk();
            if (type == jfix.FixReferencePriceType.BID_OR_ASK) {
                // The chosen side is taken as is, even when it is MAX_VALUE.
                price = order.isBuy() ? bid : ask;
            } else if (bid != Double.MAX_VALUE && ask != Double.MAX_VALUE) {
                // For example, bid 10.00 and ask 10.50 give 10.25.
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
        // The callback is always called, with an empty list when there is no order or no
        // underlying.
        callback.accept(underlying == null ? new syvivio.OrderTypeList() : syvivio.OrderType.contractTypes(underlying));
    }

    private final ContractFormatter formatter = new ContractFormatter();

    public ContractFormatter getFormatter() {
        return formatter;
    }

    /**
     * Hands the callback the contracts the order may choose for a contract attribute: its
     * underlying (none without one).
     */
    public void request(Order order, optionmodel.order.ContractListCallback callback) {
        java.util.List<optionmodel.order.NewswireOwner> contracts = new java.util.ArrayList<optionmodel.order.NewswireOwner>();
        Contract2 underlying = order == null ? null : order.getUnderlying();
        // An id of 0 counts as no contract, so the list stays empty.
        if (underlying != null && underlying.getId() != 0) {
            contracts.add(new optionmodel.order.NewswireOwner(underlying.getId(), underlying.getCurrency(),
                underlying.getDescription(), 0, false));
        }
        // Called every time, even with an empty list.
        callback.contractsLoaded(contracts);
    }

    /**
     * The reference futures contract of the volatility order: the one stored on the order, else
     * its underlying when that is a future; null when it has none.
     */
    public optionmodel.order.NewswireOwner getRefContract(Order order) {
        if (order == null) {
            return null;
        }
        norrivio.Attribute stored = order.getAttributes() == null ? null
            : order.getAttributes().get(norrivio.attribs.volatility.RefFuturesConid.class);
        // A stored value that is not an IntegerAttribute is passed over and the underlying is
        // tried instead.
        if (stored instanceof norrivio.IntegerAttribute) {
            int conid = ((norrivio.IntegerAttribute) stored).getInt();
            // A conid missing from the registry still gives a contract, with null currency and
            // description.
            Contract2 contract = AppContext.getInstance().getContractRegistry().find(Integer.valueOf(conid));
            return new optionmodel.order.NewswireOwner(conid, contract == null ? null : contract.getCurrency(),
                contract == null ? null : contract.getDescription(), 0, false);
        }
        Contract2 underlying = order.getUnderlying();
        // Compared by identity: an underlying that is the order's own contract is skipped, so a
        // futures order does not point at itself.
        if (underlying != null && underlying != order.getContract() && underlying.getSecurityType() == jfix.SecurityType.FUTURE) {
            return new optionmodel.order.NewswireOwner(underlying.getId(), underlying.getCurrency(), underlying.getDescription(), 0, false);
        }
        return null;
    }

    /** Stores the reference futures contract on the order. */
    public void setRefContract(Order order, optionmodel.order.NewswireOwner contract) {
        // The order and the contract must not be null; any reference stored earlier is replaced.
        if (order.getAttributes() == null) {
            order.setAttributes(new norrivio.Attributes());
        }
        norrivio.attribs.volatility.RefFuturesConid attribute = new norrivio.attribs.volatility.RefFuturesConid();
        attribute.setInt(contract.getContractId());
        order.getAttributes().put(norrivio.attribs.volatility.RefFuturesConid.class, attribute);
        // Marked and fired only after the attribute is in place, so listeners see the new
        // reference.
        update(order);
    }

    /** True for a hedge order: a child of an order that is hedged. */
    public boolean isHedge(Order order) {
        return order != null && order.isHedgeable(order.getAttributes());
    }

    public boolean hasRefContract(Order order) {
        return getRefContract(order) != null;
    }

    /** Marks the order changed and tells its listeners, so the change is shown and sent. */
    public void update(Order order) {
        order.setModified(true);
        order.fireUpdate();
    }

    /** Whether the order has been transmitted (routed) to the server. */
    public boolean isRouted(Order order) {
        // An order without a state counts as not routed.
        return order.getState() != null && order.getState().isTransmitted();
    }

    /** The side code the hedge of the order is sent with: '2' for a sell, '1' for a buy. */
    public char getShortSaleCode(Order order, char priceCode) {
        return order.isBuy() ? '1' : '2';
    }

    private java.util.concurrent.ExecutorService executor;

    /** Runs the task on the controller's own thread, in the order the tasks are handed in. */
    public synchronized void execute(Runnable task) {
        // Made on first use under the lock, so only one executor exists; its daemon thread does
        // not keep the JVM alive, so tasks still queued at exit may not run.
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
