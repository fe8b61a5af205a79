package jclient;

import java.util.HashMap;
import java.util.Map;

import jfix.ConidExchangePair;

/**
 * Returned by {@link AppContext#getContractCache()}: the contracts of the session by contract id
 * and exchange; an unknown one is answered with {@link Contract2#NONE}.
 */
public class ContractCache {

    /**
     * Both maps hold the same contracts and put keeps them in step; byPair keys a null exchange as
     * "".
     */
    private final Map<ConidExchangePair, Contract2> byPair = new HashMap<>();
    private final Map<Integer, Contract2> byConid = new HashMap<>();

    public synchronized void put(Contract2 contract) {
        // Contracts that Contract2.isUnknown reports are never cached, so lookups for them answer
        // NONE.
        if (Contract2.isUnknown(contract)) {
            return;
        }
        // A null exchange is keyed as "", as lookup keys it, so the two meet. A later contract of
        // the same conid replaces the first in byConid, while byPair keeps both when their
        // exchanges differ.
        byPair.put(new ConidExchangePair(contract.getConid(), contract.getExchange() == null ? "" : contract.getExchange()), contract);
        byConid.put(Integer.valueOf(contract.getConid()), contract);
    }

    /** The contract of the id on the exchange; failing that, any contract of the id. */
    public synchronized Contract2 getContract(ConidExchangePair pair) {
        if (pair == null) {
            return Contract2.NONE;
        }
        Contract2 contract = byPair.get(pair);
        // A conid cached on another exchange is returned rather than NONE.
        return contract != null ? contract : getContract(pair.getConid());
    }

    /** The cached contract of the contract's id and exchange; {@link Contract2#NONE} when it is not cached. */
    public Contract2 lookup(elrelin.Contract2 contract) {
        if (contract == null) {
            return Contract2.NONE;
        }
        // A Contract2 gives its exchange field; any other contract gives its exchange text.
        String exchange = contract instanceof Contract2 ? ((Contract2) contract).getExchange() : contract.getExchangeText();
        return getContract(new ConidExchangePair(contract.getConid(), exchange == null ? "" : exchange));
    }

    /**
     * A cached contract of the symbol, security type and currency, and of the local symbol when one
     * is given; null when none is cached.
     */
    public synchronized Contract2 find(String symbol, jfix.SecurityType secType, String currency, String localSymbol) {
        // HashMap order is unspecified, so with several matches which one is returned is not
        // fixed. A null symbol never matches; null currency or local symbol match any.
        for (Contract2 contract : byConid.values()) {
            if (symbol != null && symbol.equals(contract.getSymbol()) && contract.getSecType() == secType
                    && (currency == null || currency.equals(contract.getCurrency()))
                    && (localSymbol == null || localSymbol.equals(contract.getLocalSymbol()))) {
                return contract;
            }
        }
        return null;
    }

    /** The cached contract of the id; null when it is not cached. */
    public synchronized ContractInfo lookup(int conid) {
        Contract2 contract = byConid.get(Integer.valueOf(conid));
        // Each call wraps the contract in a new ContractInfo.
        return contract != null ? new ContractInfo(contract) : null;
    }

    /** The cached contract of the security definition's id; NONE when it is not cached. */
    public Contract2 get(elrelin.SecurityDefinition definition) {
        return definition == null ? Contract2.NONE : getContract(definition.getConid());
    }

    public synchronized Contract2 getContract(int conid) {
        Contract2 contract = byConid.get(Integer.valueOf(conid));
        // Never null: a miss is NONE.
        return contract != null ? contract : Contract2.NONE;
    }
}
