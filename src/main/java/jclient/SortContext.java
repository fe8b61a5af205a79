package jclient;

/**
 * Holds no state or behaviour, so instances differ only by identity.
 */
public class SortContext {
}
