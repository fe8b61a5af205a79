package jclient;

/**
 * Holds no state or behaviour of its own; it serves only as a type.
 */
public class ClientContext {
}
