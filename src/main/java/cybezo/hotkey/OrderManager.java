package cybezo.hotkey;

/**
 * The hotkey handler of a chart window: what the chart hotkeys do to the chart and its orders.
 */
public interface OrderManager {

    /** Takes back the last change made in the chart. */
    void undo();

    /** Makes the last undone change again. */
    void redo();

    /** Selects the next order shown in the chart. */
    void selectNextOrder();

    /** Selects the previous order shown in the chart. */
    void selectPreviousOrder();

    /** Moves the price of the selected order by the given number of price steps. */
    void changeSelectedOrderPrice(int steps);

    /** Puts the chart into edit mode. */
    void enterEditMode();

    /** Shows a longer time span in the chart. */
    void zoomOut();

    /** Adds a price alert at the chart's current price. */
    void addAlert();

    /** Opens a buy (true) or sell (false) order for the chart's contract. */
    void createOrder(boolean buy);

    /** Opens an order that closes the position in the chart's contract. */
    void closePosition();
}
