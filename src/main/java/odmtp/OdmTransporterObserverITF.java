package odmtp;

/**
 * Told the answer to an on-demand request: the address of the result, or why it was refused.
 */
public interface OdmTransporterObserverITF {
    /**
     * Called in place of onURLReady when the request is refused.
     */
    void onRequestRejected(int requestId, String errMsg);

    void onURLReady(int requestId, String url);
}
