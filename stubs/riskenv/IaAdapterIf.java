// Stand-in for the risk environment's investment-advisor adapter (outside risk engine code).
package riskenv;

public interface IaAdapterIf {

    /** The adapter of the account query tool. */
    JConQueryToolAdapterIf getJConQueryToolAdapter();

    /** Writes a message of the risk readers to the log. */
    default void logMessage(String message) {
        jutils.StringUtils.log(message);
    }
}
