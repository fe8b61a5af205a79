package app.brabeto;

import riskenv.ia.BrabeToIf;

/**
 * The analysis of the registry's portfolios, made while the risk cache is active.
 */
class AttributeRenderer implements BrabeToIf {

    final PortfolioRegistry registry;

    AttributeRenderer(PortfolioRegistry registry) {
        this.registry = registry;
    }
}
