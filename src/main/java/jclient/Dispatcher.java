package jclient;

/**
 * Returned by {@link SessionActions#getDispatcher()}.
 */
public class Dispatcher {
}
