package jfix;

import jclient.AppContext;

/**
 * A transfer an investment model queues and runs: it moves holdings to the portfolio its kind
 * names ("Core" or a model).
 */
public abstract class TransferTarget extends FixRequest {

    /** The portfolio the transfer goes to. */
    public abstract String getKind();

    /**
     * Sends the transfer on the session's FIX connection.
     * @return false when no session is open or the send failed
     */
    public static boolean execute(TransferTarget target) {
        TradingService service = AppContext.getFixSession();
        // Without a session submit is never called, and false then means nothing was sent.
        return service != null && service.submit(target);
    }
}
