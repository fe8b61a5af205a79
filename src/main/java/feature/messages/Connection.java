package feature.messages;

/**
 * Marks a message tied to trading: its answer is stored whether or not the message is active.
 */
public interface Connection {
}
