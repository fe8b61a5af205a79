package rallero.esignal;

/**
 * Told that a request for a symbol got no answer from the feed, with the feed's error code.
 */
public interface NoResponseListener extends ComponentOwner {

    /**
     * errorCode is the code the feed gave when it did not answer.
     */
    void onNoResponse(String symbol, RequestType requestType, int errorCode);
}
