// Stand-in for the risk environment's investment-advisor adapter (outside risk engine code).
package riskenv;

public interface IaAdapterIf {

    /** The adapter of the account query tool. */
    JConQueryToolAdapterIf getJConQueryToolAdapter();
}
