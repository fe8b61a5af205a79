package trader.order;

import jclient.Order;

import jfix.ExecutionReport;

/**
 * Receives the server's reply to a what-if (preview) order registered with the AcceptorRegistry.
 */
public interface ScannerLayoutKind {

    /** The preview's result; the order is null when it was no longer registered. */
    void onResult(Order order, ExecutionReport report, String warnings);

    /** The server asks a question before accepting the order; the reply goes back to this callback. */
    void onPrompt(Order order, ExecutionReport report, String prompt, String whatIfReport);

    /** The order was accepted with warnings; onAccepted follows. */
    void onWarning(Order order, ExecutionReport report, String warnings, talrenex.Order executedOrder);

    /**
     * Follows onWarning when the order was accepted with warnings.
     */
    void onAccepted(Order order, ExecutionReport report);

    /** The order was updated before any execution report came. */
    void onUpdate(Order order, talrenex.Order executedOrder);
}
