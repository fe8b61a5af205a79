package norveza;

/**
 * Centres a click trader window's ladder around the selected price, on the event thread.
 */
class ResolveTargetTask implements Runnable {

    final ClickTraderWindow2 window;

    ResolveTargetTask(ClickTraderWindow2 window) {
        this.window = window;
    }

    public void run() {
        // The task keeps no state beyond its window.
        ClickTraderWindow2.runCenterAroundSelected(window);
    }
}
