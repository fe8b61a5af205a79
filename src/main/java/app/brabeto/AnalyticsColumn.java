package app.brabeto;

/**
 * Marks a column whose values come from the option analytics (the option model) rather than from
 * the market data.
 */
public interface AnalyticsColumn {
}
