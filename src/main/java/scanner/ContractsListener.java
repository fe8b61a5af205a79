package scanner;

/**
 * Takes the contracts a running scan found.
 */
public interface ContractsListener {

    /**
     * Called once for each result the scan delivers, with that result's contracts.
     */
    void onContracts(Contracts contracts);
}
