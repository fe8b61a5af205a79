package jclient.action.ui2menu;

import javax.swing.JMenuItem;

import veldaren.FeatureMenu;

/**
 * The Trading Tools menu. The feature selector tags its items with the features they belong to.
 */
public class BasketMenu extends FeatureMenu {
    private final JMenuItem marketDepthItem;
    private final JMenuItem bookTraderItem;
    private final JMenuItem scaleTraderItem;
    private final JMenuItem algoTraderItem;
    private final JMenuItem optionTraderItem;
    private final JMenuItem volatilityTradingItem;
    private final JMenuItem fxTraderItem;
    private final JMenuItem basketTraderItem;
    private final JMenuItem indexTraderItem;
    private final JMenuItem rebalanceItem;
    private final JMenuItem combosItem;
    private final JMenuItem stockLoanItem;
    private final JMenuItem yieldOptimizerItem;

    public BasketMenu() {
        // The title is fixed text.
        super("Trading Tools");
        // JMenu.add returns the item it was given, so each field is the item shown. The order of
        // these lines is the order of the menu, from Market Depth at the top.
        marketDepthItem = add(new JMenuItem("Market Depth"));
        bookTraderItem = add(new JMenuItem("Book Trader"));
        scaleTraderItem = add(new JMenuItem("Scale Trader"));
        algoTraderItem = add(new JMenuItem("Algo Trader"));
        optionTraderItem = add(new JMenuItem("Option Trader"));
        volatilityTradingItem = add(new JMenuItem("Volatility Trading"));
        fxTraderItem = add(new JMenuItem("FX Trader"));
        basketTraderItem = add(new JMenuItem("Basket Trader"));
        indexTraderItem = add(new JMenuItem("Index Trader"));
        rebalanceItem = add(new JMenuItem("Rebalance"));
        combosItem = add(new JMenuItem("Combos"));
        stockLoanItem = add(new JMenuItem("Stock Loan"));
        // Yield Optimizer is the last item; an item added after it would appear below.
        yieldOptimizerItem = add(new JMenuItem("Yield Optimizer"));
    }

    public JMenuItem getMarketDepthItem() {
        return marketDepthItem;
    }

    public JMenuItem getBookTraderItem() {
        return bookTraderItem;
    }

    public JMenuItem getScaleTraderItem() {
        return scaleTraderItem;
    }

    public JMenuItem getAlgoTraderItem() {
        return algoTraderItem;
    }

    public JMenuItem getOptionTraderItem() {
        return optionTraderItem;
    }

    public JMenuItem getVolatilityTradingItem() {
        return volatilityTradingItem;
    }

    public JMenuItem getFxTraderItem() {
        return fxTraderItem;
    }

    public JMenuItem getBasketTraderItem() {
        return basketTraderItem;
    }

    public JMenuItem getIndexTraderItem() {
        return indexTraderItem;
    }

    public JMenuItem getRebalanceItem() {
        return rebalanceItem;
    }

    public JMenuItem getCombosItem() {
        return combosItem;
    }

    public JMenuItem getStockLoanItem() {
        return stockLoanItem;
    }

    public JMenuItem getYieldOptimizerItem() {
        return yieldOptimizerItem;
    }
}
