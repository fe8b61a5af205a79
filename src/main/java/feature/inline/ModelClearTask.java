package feature.inline;

/**
 * Run on the UI thread after all orders were reloaded: drops the model of the old order.
 */
class ModelClearTask implements Runnable {
    final InlineOrderListener owner;

    ModelClearTask(InlineOrderListener owner) {
        this.owner = owner;
    }

    public void run() {
        // Selecting null drops the old order's model.
        this.owner.owner.onOrderSelected(null);
    }
}
