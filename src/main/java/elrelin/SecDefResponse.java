package elrelin;

import java.util.List;

/**
 * The answer of the security-definition server to one request: the contracts it defines.
 */
public class SecDefResponse {
    private final ContractList contracts;

    public SecDefResponse(ContractList contracts) {
        // Null becomes an empty list so callers never check for null.
        this.contracts = contracts == null ? new ContractList() : contracts;
    }

    /** The contracts defined; empty when none matched. */
    public ContractList getContracts() {
        return contracts;
    }

    /** The definitions of the answer, the same contracts as a list. */
    public List getDefinitions() {
        // The same object as getContracts, not a copy.
        return contracts;
    }
}
