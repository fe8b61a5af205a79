package feature.selector;

import obtator.trader.common.ConditionComponent;

/**
 * Stops the action router from hearing feature events when its registry is destroyed.
 */
class DispatcherListener implements ConditionComponent {
    private final ActionRouter router;

    DispatcherListener(ActionRouter router) {
        this.router = router;
    }

    @Override
    public void destroy() {
        // Destroying this part does nothing but stop the router listening.
        ActionRouter.stopListening(router);
    }
}
