package trader.common;

import jclient.record.RecordHandler;

/**
 * The secondary record source of an order book binder: a key the model holds no record for
 * stands for its own record.
 */
class StockLoanKind implements RecordHandler {
    private final OrderBookBinder binder;

    StockLoanKind(OrderBookBinder binder) {
        this.binder = binder;
    }

    @Override
    public Object getRecord(Object key) {
        // Every key is returned as its own record, whether or not the model holds one.
        return key;
    }
}
