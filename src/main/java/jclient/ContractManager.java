package jclient;

/**
 * Returned by {@link AppContext#getContractManager()}.
 */
public class ContractManager {

    /** The session's factory of instruments from contract definitions. */
    public InstrumentFactory getInstrumentFactory() {
        return AppContext.getInstance().getInstrumentFactory();
    }

    /**
     * Asks for the contract with the conid; the callback gets the session's contract, or a
     * refusal when the session does not hold it.
     */
    public void requestContract(int conid, jfix.SecurityType secType, trader.common.data.ContractRequestCallback callback) {
        // The store is asked first, then the registry, which registers the conid when it does not
        // know it.
        Contract2 contract = AppContext.getInstance().getContractStore().lookup(conid);
        if (contract == null) {
            contract = AppContext.getInstance().getContractRegistry().lookup(conid, null);
        }
        if (contract == null) {
            callback.onFailure("no " + secType + " contract for conid " + conid);
            return;
        }
        callback.onSuccess(contract);
    }

    /**
     * Asks for the definition of the contract with the conid on the exchange. Stand-in: no
     * security definition server is connected here, so the callback is told the request failed.
     */
    public void requestByConid(int conid, String exchange, String requestType, DefinitionCallback callback) {
        // The failure reaches the callback on the caller's thread, before this method returns;
        // nothing is sent.
        callback.onFailure(AppContext.getInstance(), requestType + ": no security definition for conid " + conid
                + " on " + exchange);
    }

    /**
     * Asks for the data of the contract with the conid; the listener gets the session's contract,
     * or a refusal when the session does not hold it.
     */
    public void requestByConid(int conid, String exchange, String requestType, trader.common.data.ContractDataListener listener) {
        // Only the store is asked here, unlike requestContract; the registry is not consulted.
        Contract2 contract = AppContext.getInstance().getContractStore().lookup(conid);
        if (contract == null) {
            listener.onRequestRejected(requestType + ": no contract for conid " + conid + " on " + exchange);
            return;
        }
        listener.onContractData(contract);
    }

    /**
     * Asks for the currency pair of the two currencies (either way round) among the session's
     * contracts. A request callback gets the pair or a refusal; any other listener hears of the
     * pair only when there is one.
     */
    public void requestFxPair(String baseCurrency, String currency, String exchange, MainFrame frame,
            trader.common.data.ContractListener listener, boolean interactive) {
        Contract2 pair = null;
        // The first matching cash contract wins, in the store's order.
        for (Contract2 contract : AppContext.getInstance().getContractStore().getContracts()) {
            if (contract.getSecType() != jfix.SecurityType.CASH) {
                continue;
            }
            String symbol = contract.getSymbol();
            String quoted = contract.getCurrency();
            // Either orientation matches: for base USD and currency EUR, both EUR quoted in USD
            // and USD quoted in EUR qualify.
            if ((currency.equals(symbol) && baseCurrency.equals(quoted))
                    || (baseCurrency.equals(symbol) && currency.equals(quoted))) {
                pair = contract;
                break;
            }
        }
        if (listener instanceof trader.common.data.ContractRequestCallback) {
            trader.common.data.ContractRequestCallback callback = (trader.common.data.ContractRequestCallback) listener;
            if (pair == null) {
                // The message names the currency before the base, e.g. "EUR.USD" for base USD.
                callback.onFailure("no " + currency + "." + baseCurrency + " pair on " + exchange);
            } else {
                callback.onSuccess(pair);
            }
        } else if (pair != null) {
            listener.onQuote(pair);
        }
    }

    /**
     * The session's contract of the definition; one is made from the definition and kept in the
     * session's store when the store does not know the conid yet.
     */
    public Contract2 createContract(elrelin.SecDefinition definition) {
        ContractStore store = AppContext.getInstance().getContractStore();
        // Keyed by conid alone: a known contract comes back unchanged, even when the definition's
        // symbol or exchange differ.
        Contract2 contract = store.lookup(definition.getConid());
        if (contract == null) {
            contract = new Contract2();
            contract.setConid(definition.getConid());
            contract.setSymbol(definition.getSymbol());
            contract.setExchange(definition.getExchange());
            // Only a full SecDef is attached; other definitions give only symbol and exchange.
            if (definition instanceof elrelin.SecDef) {
                contract.setSecDef((elrelin.SecDef) definition);
            }
            // Kept in the store so the next call with this conid returns this same object.
            store.add(contract);
        }
        return contract;
    }

    /**
     * Looks up the contract of the conid among the session's contracts: the callback gets it, or
     * is told the lookup failed.
     */
    public void lookupContract(int conid, String exchange, String requestType, trader.common.data.ContractCallback callback) {
        // Only the store is asked; an unknown conid is reported through onLookupFailed, never
        // created.
        Contract2 contract = AppContext.getInstance().getContractStore().lookup(conid);
        if (contract != null) {
            callback.onContractFound(contract);
        } else {
            callback.onLookupFailed(requestType + ": no contract for conid " + conid + " on " + exchange);
        }
    }

    /** The contract the session works with now: its active contract. */
    public Contract2 getCurrentContract() {
        return AppContext.getInstance().getActiveContract();
    }
}
