package jclient;

/**
 * Returned by {@link AppContext#getPortfolio()}.
 */
public class Portfolio {

    /** How positions are added up: the user's setting, IB positions only when none is set. */
    public belvalio.PortfolioAggregation getAggregation() {
        belvalio.Settings settings = AppContext.getSettings();
        belvalio.PortfolioAggregation aggregation = settings == null ? null : settings.getPortfolioAggregation();
        return aggregation != null ? aggregation : belvalio.PortfolioAggregation.IB_ONLY;
    }
}
