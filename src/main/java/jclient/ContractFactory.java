/*
 * Turns server security definitions into Contract2 objects, either through the Contracts registry
 * given at construction or by building a fresh Contract2 and copying selected fields into it.
 * createContract picks between those two routes and applies an exchange override.
 * createComboContract puts legs on a base contract's identifying fields, and toContract reuses a
 * definition that already is a contract.
 */
package jclient;

/**
 * Makes the session's contracts from the definitions the server sends back.
 */
public class ContractFactory {

    private final Contracts contracts;

    public ContractFactory(Contracts contracts) {
        this.contracts = contracts;
    }

    /** The session's contract of the definition. */
    public Contract2 create(elrelin.SecurityDefinition definition) {
        // Returns the registry's result as is, without copying it.
        return contracts.lookup(definition);
    }

    /** The contract of a looked-up definition: the definition itself when it is one, else a new one. */
    public Contract2 toContract(elrelin.ContractDef definition) {
        // An existing Contract2 comes back as the same instance, so changing the result changes
        // the definition too.
        if (definition instanceof Contract2) {
            return (Contract2) definition;
        }
        Contract2 contract = new Contract2();
        contract.setSecType(definition.getSecType());
        contract.setType(definition.getType());
        contract.setStrike(definition.getStrike());
        contract.setExpiry(definition.getExpiration());
        return contract;
    }

    /** A combo contract of the legs, on the symbol, exchange and currency of the given contract. */
    public Contract2 createComboContract(Contract2 base, jalrorio.ComboLegs legs) {
        Contract2 combo = new Contract2();
        // With a null base, the combo carries only its legs.
        if (base != null) {
            combo.setSymbol(base.getSymbol());
            combo.setSecType(base.getSecType());
            combo.setExchange(base.getExchange());
            combo.setCurrency(base.getCurrency());
        }
        combo.setComboLegs(legs);
        return combo;
    }

    /**
     * The contract of a definition: with shared and no exchange, the session's contract of it, else a contract of
     * its own; a given exchange replaces the definition's.
     */
    public Contract2 createContract(elrelin.SecurityDefinition definition, String exchange, boolean shared) {
        if (definition == null) {
            return null;
        }
        Contract2 contract;
        // The registry contract is taken only when there is no exchange override, so the
        // setExchange below never runs on it.
        if (shared && exchange == null) {
            contract = create(definition);
        } else {
            contract = new Contract2();
            contract.setConId(definition.getConid());
            contract.setExchange(definition.getExchange());
            contract.setCurrency(definition.getCurrency());
            contract.setDescription(definition.getDescription());
        }
        if (exchange != null) {
            contract.setExchange(exchange);
        }
        return contract;
    }
}
