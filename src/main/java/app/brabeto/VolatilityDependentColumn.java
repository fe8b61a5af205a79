package app.brabeto;

/**
 * Marks a column whose values depend on volatility, so a table showing it keeps the volatility
 * columns of its rows switched on.
 */
public interface VolatilityDependentColumn {
}
