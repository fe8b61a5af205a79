package norveza;

/**
 * Centres a newly shown click trader window's ladder once the window is laid out.
 */
class ColumnOwner implements Runnable {

    final ClickTraderWindow2 window;

    ColumnOwner(ClickTraderWindow2 window) {
        this.window = window;
    }

    public void run() {
        // Queued to run after layout, so the scroll works with the window's real size.
        ClickTraderWindow2.runCenterAroundSelected(window);
    }
}
