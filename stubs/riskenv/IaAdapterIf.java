// Stand-in for the risk environment's investment-advisor adapter (outside risk engine code).
package riskenv;

public interface IaAdapterIf {

    /** How a VaR scenario is worked out; its name is sent in the PortfolioSync query. */
    enum VarScenarioType {
        HISTORICAL, PARAMETRIC
    }

    /** The adapter of the account query tool. */
    JConQueryToolAdapterIf getJConQueryToolAdapter();

    /**
     * The settings of the price-scan server ("URL" and the request properties), or null when the
     * risk environment names none.
     */
    default java.util.Properties getPscanSrvURL() {
        return null;
    }

    /** Writes a message of the risk readers to the log. */
    default void logMessage(String message) {
        jutils.StringUtils.log(message);
    }
}
