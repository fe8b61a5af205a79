package feature.calendars.content;

/**
 * Waits for the answer to a calendar request: the response, or the reason it failed.
 */
public interface ResponseListener {

    void onResponse(DataResponse response);

    /**
     * Called instead of onResponse, with why the request failed.
     */
    void onFailure(String reason);
}
