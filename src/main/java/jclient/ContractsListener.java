package jclient;

/**
 * Told the contracts asked for by their ids, or why they could not be had.
 */
public interface ContractsListener {
    /**
     * ContractService.request hands the contracts over in the order their ids were asked.
     */
    void onContracts(Contract2[] contracts);

    void onError(String message);
}
