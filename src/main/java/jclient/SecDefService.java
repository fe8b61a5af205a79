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
        elrelin.ContractList found = new elrelin.ContractList();
        ContractStore store = AppContext.getInstance().getContractStore();
        for (jfix.ConidExchangePair pair : conids) {
            Contract2 contract = store.lookup(pair.getConid());
            if (contract != null && contract.getSecDef() != null) {
                found.add(contract.getSecDef());
            }
        }
        callback.onBulkResult(found);
    }
}
