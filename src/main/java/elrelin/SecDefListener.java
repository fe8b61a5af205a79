package elrelin;

import jclient.AppContext;

/** Told the security definitions found for a symbol, or why none could be had. */
public interface SecDefListener extends AlgoTraderKind {

    String getSymbol();

    void reportError(AppContext context, String error);

    /** A failed query is reported as an error. */
    @Override
    default void onError(AppContext context, String message) {
        // Failed queries and reported errors both reach the listener through reportError.
        reportError(context, message);
    }
}
