package trader.common.cd;

import jclient.Contract2;

/**
 * The contract check of the ticket A/D starter: the contracts the algo trader can work (see
 * ContractSupport).
 */
public class AlgoContractFilter {

    private AlgoContractFilter() {
    }

    public static boolean isAllowed(Contract2 contract) {
        // Same rule as ContractSupport.isSupported, so the two checks always agree.
        return ContractSupport.isSupported(contract);
    }
}
