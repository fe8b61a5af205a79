package rallero.paced;

/**
 * Waits for the answer to a request sent through a {@link PacedRequestClient}: the result as
 * received from the service or as loaded from the client's cache, or an error or warning text.
 */
public interface RequestListener {

    /**
     * A result fresh from the service; onDocumentLoadedObject gets one from the client's cache.
     */
    void onDocumentReceivedObject(Object result);

    void onDocumentLoadedObject(Object result);

    void onError(String error);

    void onWarning(String warning);
}
