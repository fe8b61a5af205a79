package jutils;

/**
 * Marks something that can be subscribed to.
 */
public interface Subscribable {
}
