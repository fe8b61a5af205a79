package feature.clearing;

import jclient.Contract2;

/**
 * Whether orders for a contract can be given a clearing and a size.
 */
public final class ClearingValidator {

    private ClearingValidator() {
    }

    /** True for a contract of a security type orders are supported for. */
    public static boolean isSupported(Contract2 contract) {
        // A null contract is not supported. Otherwise the security type alone decides.
        return contract != null && !elrelin.Contract2.isUnsupported(contract.getSecType());
    }
}
