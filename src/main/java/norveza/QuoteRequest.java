package norveza;

/**
 * The delayed recenter of a click trader window.
 */
class QuoteRequest implements Runnable {

    final ClickTraderWindow2 window;

    QuoteRequest(ClickTraderWindow2 window) {
        this.window = window;
    }

    public void run() {
        // The task only defers the call; the recentring itself is the window's.
        window.onCenter();
    }
}
