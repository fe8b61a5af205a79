// Stand-in for the risk engine's view of a virtual (what-if) portfolio (outside risk engine code).
package riskenv.ia;

public interface VirtualPortfolioIf {

    /** Whether the portfolio holds real positions rather than edited ones. */
    boolean isReal();
}
