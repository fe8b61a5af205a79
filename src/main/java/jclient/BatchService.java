package jclient;

/**
 * Stand-in for the server's batch service, returned by {@link AppContext#getBatchService()}: the
 * client sends each request as it is made, so a flush has nothing left to send.
 */
public class BatchService {

    /** Sends what the batches still hold; nothing is held here. */
    public void flush() {
    }
}
