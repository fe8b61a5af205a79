package trader.option.gui;

import jclient.Contract2;

/**
 * Told when the underlying contracts of a contracts view are set or loaded again.
 */
public interface ContractsListener {
    /**
     * The contracts are those the model holds when the view refreshes.
     */
    void contractsChanged(Contract2[] contracts);
}
