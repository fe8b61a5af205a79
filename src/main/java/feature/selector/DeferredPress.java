package feature.selector;

/**
 * Runs the press actions of the feature of an event, later on the event thread.
 */
class DeferredPress implements Runnable {
    private final ActionRouter router;
    private final FeatureEvent event;

    DeferredPress(ActionRouter router, FeatureEvent event) {
        this.router = router;
        this.event = event;
    }

    @Override
    public void run() {
        // Uses the event object given at construction, as it stands when this runs.
        ActionRouter.firePress(router, event);
    }
}
