package jclient;

import elrelin.SecDefEntry;
import elrelin.SecurityDefinition;

import jfix.ConidExchangePair;

/**
 * Turns a product picked in a product chooser into the session's contract: a picked contract
 * entry goes through the contract resolver; a bare definition gives the cached contract of its id
 * and exchange, else a new contract made from the definition and cached. Null for an entry with
 * no definition.
 */
public class ProductResolver {

    public Contract2 resolve(SecDefEntry entry) {
        // A contract entry already names a contract, so the session's resolver handles it.
        if (entry instanceof elrelin.ContractEntry) {
            return AppContext.getInstance().getResolver().resolve((elrelin.ContractEntry) entry);
        }
        SecurityDefinition definition = entry == null ? null : entry.details();
        if (definition == null) {
            return null;
        }
        ContractCache cache = AppContext.getInstance().getContractCache();
        // A null exchange becomes an empty string, so the cache key never holds null.
        String exchange = definition.getExchange() == null ? "" : definition.getExchange();
        Contract2 contract = cache.getContract(new ConidExchangePair(definition.getConid(), exchange));
        // Only a known cached contract is returned; an unknown one is rebuilt below from the
        // definition.
        if (!Contract2.isUnknown(contract)) {
            return contract;
        }
        contract = new Contract2();
        contract.setConid(definition.getConid());
        contract.setSymbol(definition.getSymbol());
        contract.setExchange(definition.getExchange());
        contract.setCurrency(definition.getCurrency());
        contract.setDescription(definition.getDescription());
        // It is cached so that the next pick of this definition is found by the lookup above.
        cache.put(contract);
        return contract;
    }
}
