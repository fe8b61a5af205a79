package elrelin;

/**
 * A request for the components (contract definitions) of something, answered to a
 * {@link jclient.ComponentProcessor}.
 */
public class ComponentRequest {
    /**
     * Starts as a new ContractList; the getters below return null only after setContracts(null).
     */
    private ContractList contracts = new ContractList();
    private String title;

    /** The title of the block the components fill; null for none, "BLANK" for an empty line. */
    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /** The contracts asked about, then the definitions that came back for them. */
    public ContractList getContracts() {
        return contracts;
    }

    public void setContracts(ContractList contracts) {
        this.contracts = contracts;
    }

    /**
     * getComponents, getResults, getEntries and getSecDefs all return this same list, so a change
     * through one shows in all.
     */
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

    /** The answer as security entries, one per contract that came back. */
    public Result getResult() {
        // A new Result each call; it reads the contracts when its getEntries runs, not when it is
        // made.
        return new Result();
    }

    /** The securities of the answer. */
    public class Result {

        public SecurityEntry[] getEntries() {
            // One entry per contract, in list order.
            SecurityEntry[] entries = new SecurityEntry[contracts.size()];
            for (int i = 0; i < entries.length; i++) {
                // Every element must be a jclient.Contract2, or the cast throws
                // ClassCastException.
                jclient.Contract2 contract = (jclient.Contract2) contracts.get(i);
                entries[i] = new SecurityEntry(contract.getConid(), contract.getExchange());
            }
            return entries;
        }
    }
}
