package jclient;

/**
 * Returned by {@link AppContext#getContracts()}.
 */
public class Contracts {

    /**
     * Separate from the registry getRegistry returns; only lookup by definition fills it.
     */
    private final java.util.Map<Integer, Contract2> byConid = new java.util.HashMap<Integer, Contract2>();

    /** The registry of the session's contracts by conid. */
    public ContractRegistry getRegistry() {
        return AppContext.getInstance().getContractRegistry();
    }

    /** The session's contract of the definition, made from it on first use. */
    public synchronized Contract2 lookup(elrelin.SecurityDefinition definition) {
        if (definition == null) {
            return null;
        }
        Integer key = Integer.valueOf(definition.getConid());
        Contract2 contract = byConid.get(key);
        // Made once per conid: later definitions of a known conid do not change the stored
        // contract.
        if (contract == null) {
            contract = new Contract2();
            contract.setConId(definition.getConid());
            contract.setExchange(definition.getExchange());
            contract.setCurrency(definition.getCurrency());
            contract.setDescription(definition.getDescription());
            byConid.put(key, contract);
        }
        return contract;
    }

    /** The session's contracts of the definition's sequence and security type. */
    public synchronized ContractSubscription lookup(int seqCount, jfix.SecurityType secType) {
        java.util.List<Contract2> found = new java.util.ArrayList<Contract2>();
        for (Contract2 contract : byConid.values()) {
            // Types are compared by identity, so a null type matches only contracts that have
            // none.
            if (contract.getSeqCount() == seqCount && contract.getSecType() == secType) {
                found.add(contract);
            }
        }
        return new ContractSubscription(found);
    }

    /** The exchanges of the session's contracts of the symbol, in the order they became known. */
    public synchronized java.util.List<String> exchangesOf(String symbol) {
        java.util.List<String> exchanges = new java.util.ArrayList<String>();
        for (Contract2 contract : byConid.values()) {
            String exchange = contract.getExchange();
            // A null symbol gives an empty list; null exchanges are skipped and each exchange is
            // listed once.
            if (symbol != null && symbol.equals(contract.getSymbol()) && exchange != null && !exchanges.contains(exchange)) {
                exchanges.add(exchange);
            }
        }
        return exchanges;
    }

    /** The session's contracts whose symbol is the text, ignoring case. */
    public synchronized java.util.List<Contract2> findBySymbol(String symbol) {
        java.util.List<Contract2> found = new java.util.ArrayList<Contract2>();
        for (Contract2 contract : byConid.values()) {
            // A null symbol matches nothing, since equalsIgnoreCase of null is false.
            if (contract.getSymbol() != null && contract.getSymbol().equalsIgnoreCase(symbol)) {
                found.add(contract);
            }
        }
        return found;
    }
}
