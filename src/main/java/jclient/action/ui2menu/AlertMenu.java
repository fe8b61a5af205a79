package jclient.action.ui2menu;

import javax.swing.JMenuItem;

import veldaren.FeatureMenu;

/**
 * The Analytical Tools menu. The feature selector tags its items with the features they belong to.
 */
public class AlertMenu extends FeatureMenu {
    private final JMenuItem marketDataItem;
    private final JMenuItem marketScannerItem;
    private final JMenuItem brabeToItem;
    private final JMenuItem timeAndSalesItem;
    private final JMenuItem accountToolsItem;
    private final JMenuItem fundamentalsItem;
    private final JMenuItem newsItem;
    private final JMenuItem researchItem;
    private final JMenuItem headlinesItem;
    private final JMenuItem newsFeedItem;
    private final JMenuItem articleItem;
    private final JMenuItem topicsItem;

    public AlertMenu() {
        // The title is fixed text.
        super("Analytical Tools");
        // JMenu.add returns the item it was given, so each field is the very item shown. Items
        // appear in the order they are added here.
        marketDataItem = add(new JMenuItem("Market Data"));
        marketScannerItem = add(new JMenuItem("Market Scanner"));
        // The brabeToItem field holds the Portfolio Analysis item.
        brabeToItem = add(new JMenuItem("Portfolio Analysis"));
        timeAndSalesItem = add(new JMenuItem("Time and Sales"));
        accountToolsItem = add(new JMenuItem("Account Tools"));
        fundamentalsItem = add(new JMenuItem("Fundamentals"));
        newsItem = add(new JMenuItem("News"));
        researchItem = add(new JMenuItem("Research"));
        headlinesItem = add(new JMenuItem("Headlines"));
        newsFeedItem = add(new JMenuItem("News Feed"));
        articleItem = add(new JMenuItem("Article"));
        // Topics is the last item; an item added after it would appear below.
        topicsItem = add(new JMenuItem("Topics"));
    }

    public JMenuItem getMarketDataItem() {
        return marketDataItem;
    }

    public JMenuItem getMarketScannerItem() {
        return marketScannerItem;
    }

    public JMenuItem getBrabeToItem() {
        return brabeToItem;
    }

    public JMenuItem getTimeAndSalesItem() {
        return timeAndSalesItem;
    }

    public JMenuItem getAccountToolsItem() {
        return accountToolsItem;
    }

    public JMenuItem getFundamentalsItem() {
        return fundamentalsItem;
    }

    public JMenuItem getNewsItem() {
        return newsItem;
    }

    public JMenuItem getResearchItem() {
        return researchItem;
    }

    public JMenuItem getHeadlinesItem() {
        return headlinesItem;
    }

    public JMenuItem getNewsFeedItem() {
        return newsFeedItem;
    }

    public JMenuItem getArticleItem() {
        return articleItem;
    }

    public JMenuItem getTopicsItem() {
        return topicsItem;
    }
}
