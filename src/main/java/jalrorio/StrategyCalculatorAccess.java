package jalrorio;

/**
 * Grants the strategy calculator's reply handler its constructor; it carries nothing.
 */
final class StrategyCalculatorAccess {
}
