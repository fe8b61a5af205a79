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
        return contracts.lookup(definition);
    }

    /** The contract of a looked-up definition: the definition itself when it is one, else a new one. */
    public Contract2 toContract(elrelin.ContractDef definition) {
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
}
