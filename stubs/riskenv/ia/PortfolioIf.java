// Stand-in for the risk engine's view of a portfolio (outside risk engine code).
package riskenv.ia;

public interface PortfolioIf {

    /** The name the portfolio is kept under. */
    String getName();
}
