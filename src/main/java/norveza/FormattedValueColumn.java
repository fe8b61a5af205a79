package norveza;

/**
 * Shows the new default size in a click trader window when the order defaults change.
 */
class FormattedValueColumn implements Runnable {

    final ClickTraderWindow2 window;

    FormattedValueColumn(ClickTraderWindow2 window) {
        this.window = window;
    }

    public void run() {
        // Holds no size itself; each run has the window update its size selector.
        ClickTraderWindow2.runUpdateSizeSelector(window);
    }
}
