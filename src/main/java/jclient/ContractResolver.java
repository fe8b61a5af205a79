package jclient;

import jfix.ConidExchangePair;

/**
 * Turns a picked contract entry into the session's contract: the entry itself when it is one,
 * else the cached contract of its id and exchange, else a new contract made from the entry and
 * cached.
 */
public class ContractResolver {

    public Contract2 resolve(elrelin.ContractEntry entry) {
        if (entry instanceof Contract2) {
            return (Contract2) entry;
        }
        ContractCache cache = AppContext.getInstance().getContractCache();
        // A null exchange keys the cache as an empty string.
        String exchange = entry.getExchangeText() == null ? "" : entry.getExchangeText();
        Contract2 contract = cache.getContract(new ConidExchangePair(entry.getConid(), exchange));
        if (!Contract2.isUnknown(contract)) {
            return contract;
        }
        contract = new Contract2();
        contract.setConid(entry.getConid());
        contract.setSymbol(entry.getSymbol());
        contract.setSecType(entry.getSecType());
        // The raw exchange text is stored, null included; only the cache key uses the empty
        // string.
        contract.setExchange(entry.getExchangeText());
        contract.setCurrency(entry.getCurrencyCode());
        // Cached so that the next entry with this conid and exchange resolves to the same object.
        cache.put(contract);
        return contract;
    }
}
