package jclient;

import app.brabeto.Portfolio;

import jfix.ArConidExchangePair;

import portfolio.PortfolioSubscriber;

/**
 * Returned by {@link AppContext#getPortfolioService()}: subscribes pages to the positions of
 * their portfolios.
 */
public class PortfolioService {
    private int lastUpdateId;

    /**
     * The subscriber hears every later change of the positions its book's portfolios hold in the
     * instruments, and at once the positions held now, as one full response.
     */
    public void subscribe(ArConidExchangePair instruments, PortfolioSubscriber subscriber) {
        subscriber.setInstruments(instruments);
        int updateId;
        synchronized (this) {
            // Taken under the lock, so concurrent subscribes each get a distinct id, increasing by
            // one.
            updateId = ++lastUpdateId;
        }
        for (Portfolio portfolio : subscriber.getBook().getPortfolios()) {
            // Listeners go on before the replay, so a change made during the replay is heard
            // rather than lost.
            portfolio.addPositionListener(subscriber);
            portfolio.addPortfolioListener(subscriber);
            subscriber.replay(portfolio, updateId);
        }
    }
}
