package jclient;

/**
 * Holds no state or behaviour of its own.
 */
public class ClientWorkspace {
}
