package trader.common;

import jfix.ArConidExchangePair;

/**
 * Told when the contracts of a list of contract id and exchange pairs are loaded.
 */
public interface ContractsLoadedListener {

    /**
     * Called on the event thread by ContractInfoLoader with the whole list that was asked for.
     */
    void onLoaded(ArConidExchangePair loaded);
}
