package jclient;

/**
 * Carries no data; a listener learns only that a trade happened.
 */
public class TradeEvent {
}
