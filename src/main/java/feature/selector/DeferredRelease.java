package feature.selector;

/**
 * Runs the release actions of the feature of an event, later on the event thread.
 */
class DeferredRelease implements Runnable {
    private final ActionRouter router;
    private final FeatureEvent event;

    DeferredRelease(ActionRouter router, FeatureEvent event) {
        this.router = router;
        this.event = event;
    }

    @Override
    public void run() {
        // Uses the event object given at construction, as it stands when this runs.
        ActionRouter.fireRelease(router, event);
    }
}
