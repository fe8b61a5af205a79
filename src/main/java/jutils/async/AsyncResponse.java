package jutils.async;

/**
 * Marks the answer to an asynchronous request.
 */
public interface AsyncResponse {
}
