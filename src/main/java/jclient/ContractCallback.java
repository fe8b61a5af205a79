package jclient;

/** Told the contracts a request answered, or why it could not be answered. */
public interface ContractCallback extends RequestCallback {

    /** The contracts of the answer. */
    @Override
    default void process(elrelin.ComponentRequest request, AppContext appContext, TradeRecord record) {
    }

    /** The request could not be answered. */
    default void warn(AppContext appContext, String message) {
    }
}
