package veldaren.wintab;

import trader.tab.TradeWindow;

/**
 * A tab that shows a window's content, run by its tab controller.
 */
public interface WindowTab {

    /**
     * WindowTabBase returns the controller given to its constructor.
     */
    TabController getTabController();

    /** The trade window showing the tab, or null. */
    TradeWindow getFrame();
}
