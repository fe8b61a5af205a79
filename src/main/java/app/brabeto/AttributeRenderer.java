package app.brabeto;

import riskenv.ia.BrabeToIf;

/**
 * The analysis of the registry's portfolios, made while the risk cache is active.
 */
class AttributeRenderer implements BrabeToIf {

    /**
     * getPortfolio does not use the registry; it always reads the global portfolio manager.
     */
    final PortfolioRegistry registry;

    AttributeRenderer(PortfolioRegistry registry) {
        this.registry = registry;
    }

    /** The analysis is about the account's own (IB) portfolio. */
    @Override
    public riskenv.ia.PortfolioIf getPortfolio() {
        return PortfolioManager.getInstance().getIbPortfolio();
    }
}
