/*
 * Filters portfolio events for one TablePage by instrument. stateChanged passes on live changes
 * whose source is a PortfolioInfo, and replay sends a portfolio's current positions as s_ADD
 * calls. Both paths use covers, which matches positions against the list given to setInstruments.
 */
package portfolio;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import app.brabeto.FxPosition;
import app.brabeto.Portfolio;

import jclient.TablePage;

import jfix.ArConidExchangePair;
import jfix.ConidExchangePair;

/**
 * Hands a page the changes of the positions of a book's portfolios, in the instruments it
 * subscribed to; a reset of a portfolio reaches the page as it is.
 */
public class PortfolioSubscriber implements ChangeListener {
    private final TablePage page;
    private final PortfolioBook book;
    /**
     * Starts empty, so covers is false for every position until setInstruments is called; only
     * resets get through before then.
     */
    private ArConidExchangePair instruments = new ArConidExchangePair();

    public PortfolioSubscriber(TablePage page, PortfolioBook book) {
        this.page = page;
        this.book = book;
    }

    public PortfolioBook getBook() {
        return book;
    }

    /** The instruments whose positions the page is told of. */
    public void setInstruments(ArConidExchangePair instruments) {
        // Null is replaced by an empty list so covers can always iterate.
        this.instruments = instruments == null ? new ArConidExchangePair() : instruments;
    }

    /** Tells the page of each position the portfolio holds in the instruments, as a full response. */
    public void replay(Portfolio portfolio, int updateId) {
        for (FxPosition position : portfolio.getPositions()) {
            if (covers(position)) {
                // The true flag and the caller's updateId mark these calls as a full response,
                // unlike the live changes sent from stateChanged.
                page.portfolioChanged(portfolio, PortfolioChangeEvent.EventType.s_ADD, position, true, updateId);
            }
        }
    }

    @Override
    public void stateChanged(ChangeEvent e) {
        // Other ChangeEvents, and updates whose source is not a PortfolioInfo, are ignored.
        if (!(e instanceof PortfolioUpdateEvent) || !(e.getSource() instanceof PortfolioInfo)) {
            return;
        }
        PortfolioUpdateEvent event = (PortfolioUpdateEvent) e;
        FxPosition position = event.getPosition();
        // A null position (a reset) passes without the instrument check; live changes go out with
        // false and an update id of 0.
        if (position == null || covers(position)) {
            page.portfolioChanged((PortfolioInfo) e.getSource(), event.getEventType(), position, false, 0);
        }
    }

    private boolean covers(FxPosition position) {
        for (ConidExchangePair pair : instruments) {
            // Matches by conid alone; the exchange in the pair is not compared.
            if (pair.getConid() == position.getConid()) {
                return true;
            }
        }
        return false;
    }
}
