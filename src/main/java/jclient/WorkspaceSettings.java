package jclient;

import portfolio.PortfolioConfig;

/**
 * The settings kept with the current workspace.
 */
public class WorkspaceSettings {

    /**
     * Starts as a new config, so portfolioConfig returns one until setPortfolioConfig is given
     * null.
     */
    private PortfolioConfig portfolioConfig = new PortfolioConfig();

    /** The settings of the portfolio view. */
    public PortfolioConfig portfolioConfig() {
        return portfolioConfig;
    }

    public void setPortfolioConfig(PortfolioConfig portfolioConfig) {
        this.portfolioConfig = portfolioConfig;
    }
}
