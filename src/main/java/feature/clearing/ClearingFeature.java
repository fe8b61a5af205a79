package feature.clearing;

import jclient.Contract2;

/**
 * Whether a clearing can be chosen for the legs of a contract's orders.
 */
public final class ClearingFeature {

    private ClearingFeature() {
    }

    /** True for a contract when the session keeps clearing rules. */
    public static boolean isEnabled(Contract2 contract) {
        // The contract only has to be non-null. Nothing else about it is checked.
        return contract != null && ClearingSupport.isAvailable();
    }
}
