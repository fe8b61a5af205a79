package feature.details.order.ui;

/**
 * Applies a chosen value to the element of the listener, after the event that chose it.
 */
class DeferredAction implements Runnable {
    final DeferredSelectListener listener;
    final Object selected;
    final ValueSource source;

    DeferredAction(DeferredSelectListener listener, Object selected, ValueSource source) {
        this.listener = listener;
        this.selected = selected;
        this.source = source;
    }

    @Override
    public void run() {
        // Applied through the listener's owner, so the element changed is the one the listener
        // belongs to.
        listener.owner.applySelection(selected);
    }
}
