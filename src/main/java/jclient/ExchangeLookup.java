package jclient;

import javax.swing.SwingUtilities;

import jalrorio.data.ExchangesListener;

import trader.common.data.ExchangeSet;

/**
 * Finds the exchanges a combo can be traded on: those of the session's contracts of its symbol.
 * The answer is handed to the listener on the event thread.
 */
public class ExchangeLookup {
    private final AppContext session;

    ExchangeLookup(AppContext session) {
        this.session = session;
    }

    /** The name the session knows the exchange under: the given one in capitals, SMART for none. */
    public String lookup(String exchange) {
        // Example: " arca " gives "ARCA"; null or blank gives SMART.
        return exchange == null || exchange.trim().length() == 0 ? jfix.CostUtil.SMART_NAME : exchange.trim().toUpperCase();
    }

    public void requestExchanges(final String comboName, Object window, final ExchangesListener listener) {
        // Filled on the calling thread before the hand-off, so the listener gets a finished set.
        final ExchangeSet exchanges = new ExchangeSet();
        exchanges.addAll(session.getContracts().exchangesOf(comboName));
        // Always deferred, even on the event thread, so the listener never runs inside this call.
        SwingUtilities.invokeLater(() -> listener.onExchanges(comboName, exchanges));
    }
}
