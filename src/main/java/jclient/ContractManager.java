package jclient;

/**
 * Returned by {@link AppContext#getContractManager()}.
 */
public class ContractManager {

    /**
     * Asks for the definition of the contract with the conid on the exchange. Stand-in: no
     * security definition server is connected here, so the callback is told the request failed.
     */
    public void requestByConid(int conid, String exchange, String requestType, DefinitionCallback callback) {
        callback.onFailure(AppContext.getInstance(), requestType + ": no security definition for conid " + conid
                + " on " + exchange);
    }
}
