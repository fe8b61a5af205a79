package jclient;

/**
 * Every method has an empty default, so an implementer overrides only what it needs.
 */
public interface ResultListener {

    /** Told the outcome of the request: true when it succeeded. */
    default void onResult(boolean state) {
    }

    /** Told the definitions the request found. */
    default void process(elrelin.ComponentRequest request, AppContext context, TradeRecord record) {
    }

    /** Told that the request failed. */
    default void onRequestFailed(jalrorio.RequestFailure failure) {
    }
}
