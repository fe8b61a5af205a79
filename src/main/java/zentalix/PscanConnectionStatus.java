package zentalix;

/**
 * The state of the connection to a pricing server, as told to the observers of the transporter.
 */
public enum PscanConnectionStatus {
    /**
     * There are only two states; there is no state for a connection still being made.
     */
    ESTABLISHED,
    FAILED;
}
