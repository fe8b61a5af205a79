package jalrotor.models;

/**
 * Told the typed result of a request to the account models.
 */
public interface ResultCallback<T> {

    /**
     * When the callback is wrapped by Callbacks.wrap, the result is cast to T unchecked.
     */
    void onResult(T result);
}
