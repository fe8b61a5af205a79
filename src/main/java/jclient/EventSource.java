package jclient;

/**
 * Holds no state or behavior of its own.
 */
public class EventSource {
}
