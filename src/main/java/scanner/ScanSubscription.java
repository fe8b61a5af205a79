package scanner;

/**
 * The scan a scanner table shows: the request it was started with, null before one was made.
 */
public class ScanSubscription {
    /**
     * Volatile so a request set on one thread is seen by the others reading it.
     */
    private volatile ScanRequest request;

    public ScanRequest getRequest() {
        return request;
    }

    public void setRequest(ScanRequest request) {
        this.request = request;
    }
}
