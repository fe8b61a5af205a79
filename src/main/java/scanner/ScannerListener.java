package scanner;

import obtator.jconnection.DisconnectReason;

/**
 * Follows one running scan: its start and stop, the contracts it finds, its messages and its
 * end. The task hands each result to the listener's contracts sink.
 */
public interface ScannerListener {

    void onStarted(boolean update);

    void onStopped();

    void onCancel();

    void onDisconnect(DisconnectReason reason);

    /** A message of the scanner, such as an error of the request. */
    void onMessage(String msg);

    /** The scan has delivered everything; the flag tells whether it ended normally. */
    void onComplete(boolean m);

    /**
     * ScannerTabItem's page listener answers both this and getContractsSink, giving itself as the
     * sink.
     */
    void onContracts(Contracts contracts);

    /** Where the task hands the contracts of each result. */
    ContractsListener getContractsSink();

    /** The id of the scan, unique in the session. */
    String getId();

    /**
     * The page listener always answers true.
     */
    boolean isActive();
}
