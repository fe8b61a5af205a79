package jclient;

/**
 * Holds no state or behaviour.
 */
public class TabHeader {
}
