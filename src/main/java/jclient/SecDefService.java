package jclient;

/**
 * Returned by {@link AppContext#getSecDefService()}.
 */
public class SecDefService {

    /**
     * Asks for the definitions of the contracts in one request; the callback gets the definitions
     * found, which are those of the contracts the session holds.
     */
    public void requestBulk(jfix.ArConidExchangePair conids, elrelin.batch.BulkSecDefCallback callback) {
        // Answered from the contracts the session holds, and the callback runs before this method
        // returns.
        elrelin.ContractList found = new elrelin.ContractList();
        ContractStore store = AppContext.getInstance().getContractStore();
        for (jfix.ConidExchangePair pair : conids) {
            Contract2 contract = store.lookup(pair.getConid());
            // Conids unknown to the store, or contracts without a definition, are skipped with no
            // error.
            if (contract != null && contract.getSecDef() != null) {
                found.add(contract.getSecDef());
            }
        }
        callback.onBulkResult(found);
    }

    /**
     * Asks for the definitions a request names, those of the session's contracts that match it;
     * the processor gets them, none when nothing matches.
     */
    public void request(SecDefRequest request, SecDefProcessor processor) {
        elrelin.ContractList found = new elrelin.ContractList();
        for (Contract2 contract : AppContext.getInstance().getContractStore().getContracts()) {
            if (request.matches(contract) && contract.getSecDef() != null) {
                found.add(contract.getSecDef());
            }
        }
        // The RequestInfo passed is a new one, not built from the request. The processor runs on
        // the caller's thread.
        processor.process(new elrelin.SecDefResponse(found), ClientApp.getInstance(), new RequestInfo());
    }

    /**
     * Asks for the definitions a request names; they are those of the session's contracts that
     * match it. A listener that takes contract answers gets them as a component request.
     */
    public void request(jfix.RequestMessage request, SecDefListener listener) {
        elrelin.ComponentRequest answer = new elrelin.ComponentRequest();
        // Any other kind of request gets an empty answer.
        if (request instanceof SecDefRequest) {
            for (Contract2 contract : AppContext.getInstance().getContractStore().getContracts()) {
                if (((SecDefRequest) request).matches(contract) && contract.getSecDef() != null) {
                    answer.getSecDefs().add(contract.getSecDef());
                }
            }
        }
        // Listeners that are not ContractCallbacks get no call, and the record passed is null.
        if (listener instanceof ContractCallback) {
            ((ContractCallback) listener).process(answer, AppContext.getInstance(), null);
        }
    }
}
