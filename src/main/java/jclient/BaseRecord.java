package jclient;

/**
 * Adds no members of its own to DataEvent.
 */
public class BaseRecord extends DataEvent {
}
