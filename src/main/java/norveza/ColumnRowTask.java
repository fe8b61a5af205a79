package norveza;

/**
 * Opens a click trader window's configuration, after the current event.
 */
class ColumnRowTask implements Runnable {

    final ClickTraderWindow2 window;

    ColumnRowTask(ClickTraderWindow2 window) {
        this.window = window;
    }

    public void run() {
        // Queued, so the configuration opens once the current event has finished.
        window.onConfigure();
    }
}
