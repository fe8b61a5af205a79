package jclient;

/**
 * Returned by {@link Order#getHandle()}.
 */
public class Handle {
}
