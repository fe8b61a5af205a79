package trader.common;

import jclient.record.RecordHandler;

/**
 * The primary record source of an order book binder: the records the book's model holds.
 */
class PortfolioKind implements RecordHandler {
    private final OrderBookBinder binder;

    PortfolioKind(OrderBookBinder binder) {
        this.binder = binder;
    }

    @Override
    public Object getRecord(Object key) {
        // Before the binder has a model, every key gives null rather than failing.
        return binder.model == null ? null : binder.model.getRecord(key);
    }
}
