package feature.inline;

/**
 * Run on the UI thread after the tracked order changed: takes the change into the model.
 */
class OrderRefreshTask implements Runnable {
    final InlineOrderListener owner;

    OrderRefreshTask(InlineOrderListener owner) {
        this.owner = owner;
    }

    public void run() {
        // The change is taken in through the owner's model, on the UI thread.
        InlineModel.onOrderChangedOf(this.owner.owner);
    }
}
