package jclient;

/**
 * Told the contracts found for a contract query (AppContext.sendRequest); nothing by default.
 */
public interface ContractQueryListener {

    /**
     * Implementers override only when they need the answer; the default ignores it.
     */
    default void onContractsResolved(jfix.ContractQuery query, elrelin.ContractList contracts) {
    }
}
