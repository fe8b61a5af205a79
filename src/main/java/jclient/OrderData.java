package jclient;

/**
 * Returned by {@link AppContext#orderData()}.
 */
public class OrderData {

    private jutils.ContractDetails timestamp;

    public void setTimestamp(jutils.ContractDetails timestamp) {
        this.timestamp = timestamp;
    }
}
