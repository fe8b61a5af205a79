package jalrorio.data;

import trader.common.data.ExchangeSet;

/**
 * Told the exchanges a combo can be routed to, when the lookup for it answers.
 */
public interface ExchangesListener {
    /**
     * comboName tells which combo the exchanges belong to.
     */
    void onExchanges(String comboName, ExchangeSet data);
}
