package feature.inline;

/**
 * Run by the model's timer: takes in the changes of the order the model is built for.
 */
class ReloadTask implements Runnable {
    final InlineModel owner;

    ReloadTask(InlineModel owner) {
        this.owner = owner;
    }

    public void run() {
        // The same entry point as a changed order, so a timer run and a change are handled alike.
        InlineModel.onOrderChangedOf(this.owner);
    }
}
