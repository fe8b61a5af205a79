package jfix;

/**
 * The context an order is confirmed in: the window and selection it came from.
 */
public interface FixContext {
}
