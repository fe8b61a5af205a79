package veldaren.plaf.blade;

/**
 * The strip's show timer task: opens the overflow popups.
 */
class AttributeWriter implements Runnable {
    final TabStrip tabStrip;

    AttributeWriter(TabStrip tabStrip) {
        this.tabStrip = tabStrip;
    }

    @Override
    public void run() {
        // Delegates wholly to the strip; this task holds no state of its own.
        TabStrip.showOverflowFor(tabStrip);
    }
}
