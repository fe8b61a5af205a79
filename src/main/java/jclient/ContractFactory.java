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
}
