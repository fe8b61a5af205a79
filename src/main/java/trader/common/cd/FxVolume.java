package trader.common.cd;

import jclient.Contract2;

/**
 * Which contracts have a volume in the base currency besides their volume in units: single
 * currency pairs.
 */
public class FxVolume {

    private FxVolume() {
    }

    public static boolean isSupported(Contract2 contract) {
        // As ContractSupport, but the security type must also be forex.
        return !Contract2.isEmpty(contract) && contract.getSecType() != null && contract.getSecType().isForex()
                && !Contract2.isCombo(contract);
    }
}
