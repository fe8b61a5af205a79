package jclient;

/**
 * Returned by {@link SessionDestinations#getRegistry()}.
 */
public class SessionDestinationsRegistry {
}
