/*
 * Tab key that matches only QuoteMatrixTab items whose tab name equals the given name exactly,
 * case included; other tab types never match.
 */
package trader.quotematrix;

import trader.tab.TabItem;
import trader.tab.TabKey;

class TitleMatchFilter implements TabKey {

    final String pageName;

    TitleMatchFilter(String pageName) {
        this.pageName = pageName;
    }

    @Override
    public boolean matches(TabItem tabItem) {
        if (tabItem instanceof QuoteMatrixTab) {
            QuoteMatrixTab qtab = (QuoteMatrixTab)tabItem;
            return qtab.getTabName().equals(pageName);
        }
        return false;
    }

}
