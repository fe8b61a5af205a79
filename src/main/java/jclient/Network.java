package jclient;

/**
 * Returned by {@link AppContext#network()}.
 */
public class Network {

    /**
     * 0 until setReconnectDelay is called; no unit or range check is applied here.
     */
    private long reconnectDelay;

    public long reconnectDelay() {
        return reconnectDelay;
    }

    public void setReconnectDelay(long reconnectDelay) {
        this.reconnectDelay = reconnectDelay;
    }
}
