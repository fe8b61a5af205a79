package veldaren.plaf.blade;

/**
 * The strip's hide timer task: closes the overflow popups and the glass pane.
 */
class Connection implements Runnable {
    final TabStrip tabStrip;

    Connection(TabStrip tabStrip) {
        this.tabStrip = tabStrip;
    }

    @Override
    public void run() {
        // Only hides; starting or stopping the timer is left to the strip.
        tabStrip.hideOverflow();
    }
}
