package trader.quotematrix;

import javax.swing.SwingUtilities;

import jclient.AppContext;
import jclient.EventHub;

import scanner.defaulttickers.ChartOrder;
import scanner.defaulttickers.FlagBits;
import scanner.defaulttickers.TickerList;

import trader.tab.TabItem;

/**
 * Waits for the first quote matrix page to be loaded, then asks for the default tickers and fills
 * the page's columns with them. It listens only once.
 */
class PageLoadedListener implements EventHub.PageListener, FlagBits {

    final QuoteMatrixWindowFactory factory;
    final QuoteMatrixTab page;

    PageLoadedListener(QuoteMatrixWindowFactory factory, QuoteMatrixTab page) {
        this.factory = factory;
        this.page = page;
    }

    @Override
    public void onPageLoaded(TabItem loaded) {
        // Page events of other tabs are ignored; the listener waits for its own page.
        if (loaded != page) {
            return;
        }
        // Removed before asking, so a later load of the same page does not ask for tickers again.
        AppContext.getInstance().getEventHub().getPageEvents().removeListener(this);
        AppContext.getInstance().getServices().getDefaultTickers().enqueue(this);
    }

    @Override
    public void onTickers(ChartOrder realtime, ChartOrder delayed, ChartOrder forex) {
        // The populator runs on the Swing event thread, whatever thread the tickers arrive on.
        SwingUtilities.invokeLater(new DefaultTickersPopulator(this, toList(realtime), toList(delayed), toList(forex)));
    }

    private static TickerList toList(ChartOrder tickers) {
        // A missing list becomes the empty list, so the populator never gets null.
        if (tickers == null) {
            return TickerList.EMPTY;
        }
        if (tickers instanceof TickerList) {
            return (TickerList) tickers;
        }
        return new TickerList(tickers.getContracts(), tickers.getTitle());
    }
}
