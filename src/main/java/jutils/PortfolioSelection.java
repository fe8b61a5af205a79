package jutils;

/**
 * Marks the portfolios a user has selected for a quantity.
 */
public interface PortfolioSelection {
}
