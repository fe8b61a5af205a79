package app.brabeto;

/**
 * Told when the DLV of an instrument has been received or has changed.
 */
public interface DlvListener {
    /**
     * Receives the DLV each time it is received or changes.
     */
    void onDlvChanged(Feature2 dlv);
}
