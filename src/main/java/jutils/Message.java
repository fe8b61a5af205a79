package jutils;

/**
 * Marks a message received from a server.
 */
public interface Message {
}
