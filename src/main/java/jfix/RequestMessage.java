package jfix;

/**
 * Marks a request message that a service sends and answers.
 */
public interface RequestMessage {
}
