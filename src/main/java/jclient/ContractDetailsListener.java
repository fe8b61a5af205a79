package jclient;

/**
 * Its one method does nothing by default; implementors override process.
 */
public interface ContractDetailsListener {

    /** The answer to a details request: the request holds the contracts that came back. */
    default void process(elrelin.ComponentRequest request, AppContext session, TradeRecord callback) {
    }
}
