package elrelin;

import java.awt.Window;

/**
 * Takes the contracts a search found for a window and hands them to its target.
 */
public class ContractSelector implements RegistrationDelegate {
    private final Window window;
    private final RegistrationDelegate target;

    public ContractSelector(Window window, RegistrationDelegate target) {
        this.window = window;
        this.target = target;
    }

    @Override
    public Window getWindow() {
        return window;
    }

    @Override
    public void onContractsResolved(jclient.ContractQuery query, ContractList contracts, jclient.QueryResult result) {
        // Passes everything on unchanged; the window held here plays no part.
        target.onContractsResolved(query, contracts, result);
    }

    /** Takes the contracts a typed search returned. */
    public void onContracts(jclient.ContractSource source, ContractList contracts, jclient.ContractDetailsMap details) {
        // A typed search has no query or result to pass, so both reach the target as null; source
        // and details are dropped.
        target.onContractsResolved(null, contracts, null);
    }
}
