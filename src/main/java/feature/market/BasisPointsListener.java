package feature.market;

import feature.market.efp.BasisPointsComputationUsage;

/**
 * Told when the basis points computation of an EFP contract changes.
 */
public interface BasisPointsListener {

    /** How the listener uses the computation. */
    BasisPointsComputationUsage getComputationUsage();

    /**
     * Called by ComputationListeners.fire outside its lock; the listener may remove itself.
     */
    void onComputationChanged();
}
