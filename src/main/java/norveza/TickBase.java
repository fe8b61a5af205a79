package norveza;

/**
 * The periodic refresh of a click trader window's ladder.
 */
class TickBase implements Runnable {

    final ClickTraderWindow2 window;

    TickBase(ClickTraderWindow2 window) {
        this.window = window;
    }

    public void run() {
        // Each tick redraws the full table, whether or not anything changed.
        window.refreshTable();
    }
}
