package veldaren.wintab.grid;

/**
 * Applies a new observing flag to a grid, off the caller's thread.
 */
class ResolvedValue implements Runnable {
    final WintabGridModel model;
    final boolean observing;

    ResolvedValue(WintabGridModel model, boolean observing) {
        this.model = model;
        this.observing = observing;
    }

    public void run() {
        // The flag is fixed when this is made, so a later change needs a new instance.
        WintabGridModel.updateObservingOf(model, observing);
    }
}
