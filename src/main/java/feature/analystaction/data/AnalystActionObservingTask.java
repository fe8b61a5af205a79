package feature.analystaction.data;

/**
 * Sets the model's observing state on the event thread.
 */
class AnalystActionObservingTask implements Runnable {

    final AnalystActionModel model;
    final boolean observing;

    AnalystActionObservingTask(AnalystActionModel model, boolean observing) {
        this.model = model;
        // The value is fixed when the task is made, not when it runs.
        this.observing = observing;
    }

    @Override
    public void run() {
        AnalystActionModel.setObservingAccess(model, observing);
    }
}
