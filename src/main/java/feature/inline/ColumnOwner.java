package feature.inline;

/**
 * Run when the order moved on from a pending state: reloads the inline model's data.
 */
class ColumnOwner implements Runnable {
    final InlineFeature feature;

    ColumnOwner(InlineFeature feature) {
        this.feature = feature;
    }

    /**
     * The model reloads its data itself; this task only starts it.
     */
    public void run() {
        this.feature.getModel().reload();
    }
}
