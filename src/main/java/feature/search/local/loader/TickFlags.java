package feature.search.local.loader;

import java.lang.reflect.InvocationTargetException;

import javax.swing.SwingUtilities;

import jutils.StringUtils;

import obtator.trader.common.traverse.TraversalTask;

/**
 * Runs a queued walk of a configuration page's components on the event thread, where the
 * components live.
 */
class TickFlags implements Runnable {
    final ConfigurationLoader owner;
    final TraversalTask walker;

    TickFlags(ConfigurationLoader owner, TraversalTask walker) {
        this.owner = owner;
        this.walker = walker;
    }

    public void run() {
        // invokeAndWait throws when called on the event thread, so there the walker runs directly.
        if (SwingUtilities.isEventDispatchThread()) {
            walker.run();
            return;
        }
        try {
            SwingUtilities.invokeAndWait(walker);
        } catch (InterruptedException e) {
            // The interrupt flag is restored so that InverseFormat.runAll sees it before the next
            // task and stops.
            Thread.currentThread().interrupt();
        } catch (InvocationTargetException e) {
            // Logs the walker's own exception, not the wrapper.
            StringUtils.logError(e.getCause());
        }
    }
}
