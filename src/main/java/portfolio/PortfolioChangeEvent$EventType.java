package portfolio;

/**
 * The kinds of change a portfolio reports: a position changed, or all positions were replaced.
 */
public enum PortfolioChangeEvent$EventType {
    s_POSITION_CHANGE,
    s_RESET
}
