package jclient;

/**
 * Every method defaults to doing nothing. Implementors override only the ones their request uses.
 */
public interface SecdefCallback extends ResponseListener {

    /** The contracts a security definition request found; callbacks that ask so override it. */
    default void process(elrelin.ComponentRequest request, AppContext context, TradeRecord record) {
    }

    /** The request was refused. */
    default void onRejected(AppContext context, String reason) {
    }

    /** The one contract a query found. */
    default void processSecdef(elrelin.Contract2 contract) {
    }

    /** The query found nothing. */
    default void onReject() {
    }
}
