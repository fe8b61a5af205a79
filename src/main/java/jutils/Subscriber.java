package jutils;

/**
 * Marks something that subscribes to data.
 */
public interface Subscriber {
}
