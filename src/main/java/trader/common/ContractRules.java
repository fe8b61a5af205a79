package trader.common;

import jclient.Contract2;

/**
 * Rules that decide how a contract is handled on an order.
 */
public final class ContractRules {

    private ContractRules() {
    }

    /** The clearing of contracts the server still marks for the older clearing path. */
    public static final class LegacyCompat {

        private LegacyCompat() {
        }

        /** True for a contract the server allows a clearing code on, whatever the default clearing. */
        public static boolean isLegacyClearing(Contract2 contract) {
            // A null contract is never legacy; otherwise only the contract's own clearing-allowed
            // flag decides.
            return contract != null && contract.isClearingAllowed();
        }
    }
}
