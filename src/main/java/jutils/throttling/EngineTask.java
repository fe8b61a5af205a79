/*
 * A timer task that, each time its timer fires, passes its ThrottleManager to
 * ThrottleManager.dispatchQueued; it keeps no state of its own.
 */
package jutils.throttling;

import java.util.TimerTask;

/**
 * Moves the oldest request of each client to the waiters, on every dispatch period.
 */
class EngineTask extends TimerTask {
    private final ThrottleManager manager;

    EngineTask(ThrottleManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        ThrottleManager.dispatchQueued(manager);
    }
}
