package jutils;

/**
 * Marks the answer to a request.
 */
public interface Response {
}
