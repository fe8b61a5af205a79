package trader.quotematrix;

import pelbetec.selection.Context;

import trader.tab.TabPage;
import trader.tab.TabPanel;
import trader.tab.TabRegion;

/**
 * Builds the quote matrix of a saved content inside the page that opens it.
 */
public class QuoteMatrixFactory {

    /** The quote matrix of the content, shown in the page's panel when it has one. */
    public QuoteMatrixTab create(TabPage page, QuoteMatrixContent content) {
        QuoteMatrixTab tab = new QuoteMatrixPageBuilder(content, Context.QUOTE_MATRIX_PAGE).build();
        // Without a page or panel the tab is still built, just not shown.
        TabPanel panel = page == null ? null : page.getTabPanel();
        if (panel != null) {
            panel.addComponent(tab, TabRegion.CENTER);
            panel.refresh();
        }
        // The content takes the tab even when the tab is not added to a panel.
        content.attachPanel(tab);
        return tab;
    }
}
