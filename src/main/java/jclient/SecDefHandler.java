package jclient;

/**
 * Called with the answer, the session's context and the trade record it belongs to.
 */
public interface SecDefHandler {

    /** The answer to a security definition request: the contracts found. */
    void process(elrelin.ComponentRequest request, AppContext context, TradeRecord record);
}
