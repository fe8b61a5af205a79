package solleza.misc;

/**
 * Whether a client of the history data service is connected to it.
 */
public enum ClientStatus {
    /**
     * The client can send queries to the service.
     */
    CONNECTED,
    DISCONNECTED
}
