package jutils.async;

/**
 * Receives the outcome of an asynchronous request.
 */
public interface AsyncListener<T> {
    void onSuccess(T value);

    /**
     * Failure carries a value of the same type, not an exception.
     */
    void onFailure(T value);
}
