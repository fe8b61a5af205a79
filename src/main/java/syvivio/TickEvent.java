package syvivio;

/**
 * A tick a contract was told of.
 */
public class TickEvent {
}
