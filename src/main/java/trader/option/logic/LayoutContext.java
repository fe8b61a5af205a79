package trader.option.logic;

/**
 * Tells the listeners of an option order filter that the orders it accepts may have changed.
 */
class LayoutContext implements Runnable {
    private final OptionOrderFilter filter;

    LayoutContext(OptionOrderFilter filter) {
        this.filter = filter;
    }

    public void run() {
        // Only notifies the listeners; the filter itself is not changed here.
        filter.notifyFilterChanged();
    }
}
