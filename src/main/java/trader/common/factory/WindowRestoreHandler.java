package trader.common.factory;

import belvalio.WindowConfiguration;

import trader.common.CompletedOrdersKind;

/**
 * Restores a saved window into a window slot.
 */
public interface WindowRestoreHandler {

    /**
     * The slot, a CompletedOrdersKind, names where the restored window goes.
     */
    void restore(WindowConfiguration configuration, CompletedOrdersKind slot);
}
