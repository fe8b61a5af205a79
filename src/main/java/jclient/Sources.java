package jclient;

/**
 * Returned by {@link SessionRegistry#getSources()}.
 */
public class Sources {
}
