package elrelin;

/**
 * A request for the components (contract definitions) of something, answered to a
 * {@link jclient.ComponentProcessor}.
 */
public class ComponentRequest {
    private ContractList contracts = new ContractList();

    /** The contracts asked about, then the definitions that came back for them. */
    public ContractList getContracts() {
        return contracts;
    }

    public void setContracts(ContractList contracts) {
        this.contracts = contracts;
    }

    public ContractList getComponents() {
        return contracts;
    }

    public ContractList getResults() {
        return contracts;
    }

    /** The entries that came back: component entries or security definitions. */
    public ContractList getEntries() {
        return contracts;
    }

    public ContractList getSecDefs() {
        return contracts;
    }
}
