package trader.quotematrix;

/**
 * Runs once a quote matrix window is shown: the tab selects its default (or first) ticker.
 */
class MouseHandler implements Runnable {

    final QuoteMatrixTab tab;

    MouseHandler(QuoteMatrixTab tab) {
        this.tab = tab;
    }

    public void run() {
        // Runs after the window is shown, so the selection lands in visible tables.
        tab.updateSelection();
    }
}
