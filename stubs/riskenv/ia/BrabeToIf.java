// Stand-in for the risk engine's portfolio analysis interface (outside risk engine code).
package riskenv.ia;

public interface BrabeToIf {

    /** The portfolio the analysis is about. */
    PortfolioIf getPortfolio();
}
