package trader.common;

import veldaren.CellComponent;

/**
 * The component of an order book row's cell: it shows the value of the cell's model.
 */
class BookCell extends CellComponent {
    private static final long serialVersionUID = 1L;

    private final CellModel model;

    /** The cell of the binder's row; the model alone gives what it shows. */
    BookCell(OrderBookBinder binder, CellModel model, FieldBinder row) {
        this.model = model;
        // Shows the model's value as given, before any update.
        showValue(model.getValue());
    }

    CellModel getModel() {
        return model;
    }

    /** Shows the value the row has now. */
    void refresh() {
        // update runs first, so the value shown is the row's current one, not the one from
        // construction.
        model.update();
        showValue(model.getValue());
    }

    /** Shows nothing, for a row no longer bound. */
    void clear() {
        // The model keeps its value; only the display is blanked.
        showValue(null);
    }
}
