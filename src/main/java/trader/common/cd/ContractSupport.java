package trader.common.cd;

import jclient.Contract2;

/**
 * Which contracts the algo trader can work: single contracts with a security type, not combos.
 */
public class ContractSupport {

    private ContractSupport() {
    }

    public static boolean isSupported(Contract2 contract) {
        // Empty is tested first, so getSecType is not read on an empty contract; combos are
        // refused even with a security type.
        return !Contract2.isEmpty(contract) && contract.getSecType() != null && !Contract2.isCombo(contract);
    }
}
