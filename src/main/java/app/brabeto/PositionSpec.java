package app.brabeto;

/**
 * What a position in a contract is made from before the account reports it: the contract's
 * shell, which the portfolio looks the position up with.
 */
public interface PositionSpec {
}
