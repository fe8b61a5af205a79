package jclient;

/**
 * Marker interface with no methods.
 */
public interface ReplyCallback {
}
