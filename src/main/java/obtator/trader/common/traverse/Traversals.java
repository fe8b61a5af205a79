package obtator.trader.common.traverse;

import java.awt.Component;

/**
 * Makes component walks.
 */
public final class Traversals {
    private Traversals() {
    }

    /** A walk to be run later. */
    public static TraversalTask start(TraversalListener listener, Component root) {
        // Nothing is walked until the returned task is run.
        return new TraversalTask(listener, root);
    }
}
