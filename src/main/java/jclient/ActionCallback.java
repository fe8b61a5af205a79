package jclient;

/**
 * Told of the outcome of an order action handed to the order submitter.
 */
public interface ActionCallback {
}
