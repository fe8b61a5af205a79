package feature.rss.newswire;

import feature.rss.NewsArticleFormatter;

import java.awt.Dimension;
import java.util.Collection;
import java.util.Collections;

import jclient.AppContext;
import jclient.Instrument2;

import jfix.SecurityType;

import belvalio.NewswirePageContent;
import belvalio.WindowGroup;

import pelbetec.selection.SelectionKey;

/**
 * Opens newswire pages, each in a window of its own, for the news of one or more contracts.
 */
public class NewswireTabFactory {

    static AppContext getApp() {
        return AppContext.getInstance();
    }

    /** No size of its own: the tab manager gives the window its default size. */
    static Dimension getWindowSize() {
        return null;
    }

    /**
     * A page for the news of the contracts, in the window group; one contract gives a single
     * contract page, more a multi-contract page. Contracts without news are left out.
     */
    public static void showCollection(Collection<Instrument2> instruments, WindowGroup group) {
        NewswirePageContent content = NewswirePageContent.create();
        content.setGroup(group);
        // An empty collection gives a SINGLE page with no contract.
        if (instruments.size() > 1) {
            content.setMode(NewsContractsSupplier.Mode.MULTI);
            content.setMultiFlag(true);
        } else {
            content.setMode(NewsContractsSupplier.Mode.SINGLE);
        }
        java.util.List pairs = new java.util.ArrayList();
        for (Instrument2 instrument : instruments) {
            // Instruments without news are dropped here, but they still counted towards the mode
            // chosen above.
            if (SecurityType.isNews(instrument)) {
                content.addConid(instrument.getConid());
                pairs.add(new jfix.ConidExchangePair(instrument.getConid(), "NEWS"));
            }
        }
        // the page's refresher reads the contract of a single page and the custom contracts of a
        // multi-contract page
        if (content.getMode() == NewsContractsSupplier.Mode.SINGLE) {
            // A single page whose only instrument was left out gets no contract.
            if (!pairs.isEmpty()) {
                content.setContract((jfix.ConidExchangePair) pairs.get(0));
                // Takes the first pair only; a SINGLE page has at most one.
                content.setContractId(Integer.valueOf(((jfix.ConidExchangePair) pairs.get(0)).getConid()));
            }
        } else {
            content.setCustomContracts(pairs);
        }
        // The page opens once the news sources are added to its content, or at once when the
        // sources are not known yet.
        PageOpener opener = new PageOpener(group);
        // The opener serves as both arguments.
        NewsArticleFormatter.loadContent(content, opener, opener);
    }

    /** A page for the news of the contract, or of no contract for null, in the selection's group. */
    public void showContract(Instrument2 contract, SelectionKey key) {
        Collection<Instrument2> instruments = contract == null
                ? Collections.<Instrument2>emptyList() : Collections.singletonList(contract);
        // A null key gives a page with no group.
        showCollection(instruments, key == null ? null : key.getGroup());
    }
}
