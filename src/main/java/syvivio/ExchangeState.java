package syvivio;

/**
 * Whether an exchange can be traded on for a contract.
 */
public enum ExchangeState {
    AVAILABLE,
    UNAVAILABLE
}
