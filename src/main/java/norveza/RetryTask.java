package norveza;

/**
 * The first check of the click trader status: the window takes its config again.
 */
class RetryTask implements Runnable {

    final ClickTraderWindow2 window;

    RetryTask(ClickTraderWindow2 window) {
        this.window = window;
    }

    public void run() {
        // Repeated runs just take the config again each time.
        window.configUpdated();
    }
}
