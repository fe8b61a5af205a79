package feature.search.local.locator;

import feature.search.SearchLocator;

/**
 * Starts the next locator of a chain once the current one advanced.
 */
class ScheduledAction implements Runnable {
    final ForwardingCallback step;

    ScheduledAction(ForwardingCallback step) {
        this.step = step;
    }

    public void run() {
        // Expects a following locator; the chain's last step must not schedule this.
        int next = step.index + 1;
        SearchLocator locator = ChainLocator.locatorsOf(step.owner).get(next);
        // Every step carries the chain's final callback on, so only the last locator reaches it.
        locator.locate(new ForwardingCallback(step.owner, next, step.next));
    }
}
