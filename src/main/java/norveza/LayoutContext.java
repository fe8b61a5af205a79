package norveza;

/**
 * The coalesced refresh of a click trader window's ladder.
 */
class LayoutContext implements Runnable {

    final ClickTraderWindow2 window;

    LayoutContext(ClickTraderWindow2 window) {
        this.window = window;
    }

    /**
     * Each run redraws the whole table, not only changed rows.
     */
    public void run() {
        window.refreshTable();
    }
}
