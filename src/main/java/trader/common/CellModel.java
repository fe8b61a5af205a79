package trader.common;

/**
 * The value one cell of an order book row shows, for the row it belongs to.
 */
class CellModel {
    private final OrderBookBinder binder;
    private final FieldBinder row;
    private Object value;

    CellModel(OrderBookBinder binder, Object value, FieldBinder row) {
        this.binder = binder;
        // Starts with the value given, which may differ from the row's until update runs.
        this.value = value;
        this.row = row;
    }

    Object getValue() {
        return value;
    }

    FieldBinder getRow() {
        return row;
    }

    /** Takes the value the row has now: its record, else its key. */
    void update() {
        // Replaces the stored value only; the cell must show it again itself.
        value = OrderBookModel.valueOf(row);
    }

    OrderBookBinder getBinder() {
        return binder;
    }
}
