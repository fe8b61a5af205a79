package norveza;

/**
 * The later check of the click trader status: the window takes its config again.
 */
class RetryTaskLater implements Runnable {

    final ClickTraderWindow2 window;

    RetryTaskLater(ClickTraderWindow2 window) {
        this.window = window;
    }

    public void run() {
        // Does the same as the first check; only when it runs differs.
        window.configUpdated();
    }
}
