package trader.common;

import jclient.Contract2;

/**
 * Anything that carries a contract.
 */
public interface ContractHolder {

    /**
     * The contract this holder carries.
     */
    Contract2 getContract();
}
