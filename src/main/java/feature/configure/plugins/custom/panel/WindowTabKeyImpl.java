package feature.configure.plugins.custom.panel;

import trader.quotematrix.QuoteMatrixTab;
import trader.tab.TabItem;
import trader.tab.TabKey;

/**
 * Picks the quote matrix tabs, the windows the Windows page configures.
 */
class WindowTabKeyImpl implements TabKey {

    public boolean matches(TabItem item) {
        // Only quote matrix tabs match, including subclasses of QuoteMatrixTab.
        return item instanceof QuoteMatrixTab;
    }
}
