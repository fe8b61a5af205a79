package jutils.async;

/**
 * Receives the result of an asynchronous lookup.
 */
public interface AsyncCallback<T> {
    /**
     * The interface fixes no thread; implementations must not assume one.
     */
    void onResult(T result);
}
