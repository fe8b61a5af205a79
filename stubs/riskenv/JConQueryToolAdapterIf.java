// Stand-in for the risk environment's account query tool adapter (outside risk engine code).
package riskenv;

public interface JConQueryToolAdapterIf {

    /** Whether the account is cleared by more than one clearing firm. */
    boolean isMultiClearedAccount();
}
