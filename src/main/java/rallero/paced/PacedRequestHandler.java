package rallero.paced;

/**
 * Waits for the answer to one paced request: told the result, later changes of it, or why it
 * failed; it keeps a status text, which holds the request id while the request runs.
 */
public interface PacedRequestHandler<T> {

    String getStatusText();

    /**
     * submit sets it to the request id before the query goes out.
     */
    void setStatusText(String text);

    void onResponse(T response);

    void onResponseChanged(T response);

    void onFailure(String reason);

    /** The request's status changed, for instance it was cancelled; nothing by default. */
    default void onStatusChange(String statusText) {
    }

    void refresh();
}
