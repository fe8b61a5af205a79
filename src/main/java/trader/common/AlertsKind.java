package trader.common;

import jutils.StringUtils;

/** The handler of exceptions that reach the AWT event thread: they are logged. */
public class AlertsKind {
    public AlertsKind() {
    }

    public void handle(Throwable t) {
        // Only logs; the throwable is not rethrown from here.
        StringUtils.error("Uncaught exception in the AWT event thread", t);
    }
}
