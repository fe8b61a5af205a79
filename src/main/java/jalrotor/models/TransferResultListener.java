package jalrotor.models;

import jfix.TransferResult;

/**
 * Told the answer to a transfer sent to the account models.
 */
public interface TransferResultListener {

    /**
     * Called with the result the account models gave for the transfer.
     */
    void onResult(TransferResult result);
}
