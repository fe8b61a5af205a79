package feature.blotter.crossorder;

/**
 * Lays the cross order dialog out again after its column layout changed.
 */
class LayoutChangeHandler implements Runnable {
    private final BlotterCrossOrderDialog owner;

    LayoutChangeHandler(BlotterCrossOrderDialog owner) {
        this.owner = owner;
    }

    /**
     * Validates before repainting, so the paint uses the new layout.
     */
    @Override
    public void run() {
        owner.validate();
        owner.repaint();
    }
}
