package jfix;

/**
 * Marks an order that is submitted as one message.
 */
public interface OrderMessage {
}
