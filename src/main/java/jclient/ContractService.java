package jclient;

/**
 * Returned by {@link AppContext#getContractService()}.
 */
public class ContractService {

    /** Same as request; the requester names who asked, for the log. */
    public void requestContracts(jfix.ArConidExchangePair pairs, String requester, ContractsListener listener) {
        jutils.StringUtils.log(requester + " requests " + pairs.size() + " contracts");
        request(pairs, listener);
    }

    /**
     * The session's contracts of the ids, in the order asked, each on the exchange named with it;
     * those the session has no definition of yet (no symbol) are first defined by the server's
     * answers to security definition requests by contract id.
     */
    public void request(jfix.ArConidExchangePair pairs, final ContractsListener listener) {
        ContractRegistry registry = AppContext.getInstance().getContractRegistry();
        // Filled by index, so the listener gets the contracts in the order the pairs were given.
        final Contract2[] contracts = new Contract2[pairs.size()];
        java.util.List<Contract2> undefined = new java.util.ArrayList<Contract2>();
        for (int i = 0; i < contracts.length; i++) {
            jfix.ConidExchangePair pair = pairs.get(i);
            Contract2 contract = registry.lookup(pair.getConid(), null);
            // A pair's exchange only fills a contract that has none; one already set is kept.
            if (contract.getExchange() == null) {
                contract.setExchange(pair.getExchange());
            }
            // A contract without a symbol is not defined yet and must wait for the server's
            // answer.
            if (jutils.StringUtils.isEmpty(contract.getSymbol())) {
                undefined.add(contract);
            }
            contracts[i] = contract;
        }
        // When all are defined the listener is told at once, on the calling thread, without any
        // request.
        if (undefined.isEmpty()) {
            listener.onContracts(contracts);
            return;
        }
        // Counts the definitions still awaited: with three pairs of which two lack a symbol it
        // starts at 2, and the listener is told when it reaches 0.
        final java.util.concurrent.atomic.AtomicInteger waiting = new java.util.concurrent.atomic.AtomicInteger(undefined.size());
        for (final Contract2 contract : undefined) {
            // the last answer to the last request hands on every contract
            define(contract, () -> {
                if (waiting.decrementAndGet() == 0) {
                    listener.onContracts(contracts);
                }
            });
        }
    }

    /**
     * Fills in the contract's symbol, type, exchange, currency and description from the server's answer to a
     * security definition request by its contract id; then runs done.
     */
    public void define(final Contract2 contract, final Runnable done) {
        AppContext.getInstance().sendRequest(jfix.SecDefRequest.create(null, null, null, contract.getConid()), this, message -> {
            // The contract is described only from an answer that carries field 55, which becomes
            // its symbol.
            if (message.hasField(55)) {
                contract.setSymbol(message.getField(55));
                jclient.selectmenu.SecDefLookup.describe(contract, message);
            }
            // Done is held back while the answer's field 893 is "N", and runs on an answer without
            // that value.
            if (!"N".equals(message.getField(893))) {
                done.run();
            }
        });
    }

    /**
     * Asks for the components of the contract, such as its underlying, as the filter names them;
     * the handler is answered with the session's registered contract of the id.
     */
    public void requestComponents(int conid, String requester, String filter, ComponentHandler handler) {
        jutils.StringUtils.log(requester + " requests components " + filter + " of " + conid);
        elrelin.ComponentRequest request = new elrelin.ComponentRequest();
        elrelin.ContractList contracts = new elrelin.ContractList();
        Contract2 found = AppContext.getInstance().getContractRegistry().lookup(conid, null);
        // An id the registry does not know gives a request with an empty contract list; the
        // handler is answered at once either way.
        if (found != null) {
            contracts.add(found);
        }
        request.setContracts(contracts);
        handler.process(request, AppContext.getInstance(), null);
    }

    /** Resolves names of contracts; the service itself does that. */
    public ContractService getNameResolver() {
        return this;
    }

    /**
     * Hands the listener the session's registered contract of the same id, which carries the
     * name the session knows for it.
     */
    public void resolve(Contract2 contract, ContractsListener listener) {
        Contract2 found = AppContext.getInstance().getContractRegistry().lookup(contract.getConid(), contract.getSymbol());
        // Looked up by both the id and the symbol of the given contract.
        if (found == null) {
            listener.onError("no contract " + contract.getConid());
            return;
        }
        listener.onContracts(new Contract2[] {found});
    }
}
