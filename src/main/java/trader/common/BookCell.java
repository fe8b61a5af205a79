package trader.common;

import veldaren.CellComponent;

/**
 * The component of an order book row's cell: it shows the value of the cell's model.
 */
class BookCell extends CellComponent {
    private static final long serialVersionUID = 1L;

    private final OrderBookBinder binder;
    private final CellModel model;
    private final FieldBinder row;

    BookCell(OrderBookBinder binder, CellModel model, FieldBinder row) {
        this.binder = binder;
        this.model = model;
        this.row = row;
        showValue(model.getValue());
    }

    CellModel getModel() {
        return model;
    }

    /** Shows the value the row has now. */
    void refresh() {
        model.update();
        showValue(model.getValue());
    }

    /** Shows nothing, for a row no longer bound. */
    void clear() {
        showValue(null);
    }
}
