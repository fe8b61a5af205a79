package trader.quotematrix;

import java.awt.FocusTraversalPolicy;

import trader.tab.FocusPolicyFactory;
import trader.tab.TabWindow;

/**
 * Gives a new quote matrix window the focus order of its page.
 */
class PageFocusPolicyFactory implements FocusPolicyFactory {

    final QuoteMatrixWindowFactory factory;
    final QuoteMatrixTab page;

    PageFocusPolicyFactory(QuoteMatrixWindowFactory factory, QuoteMatrixTab page) {
        this.factory = factory;
        this.page = page;
    }

    @Override
    public FocusTraversalPolicy createPolicy(TabWindow window) {
        // A new policy for each window. It reads the page's columns only when focus is asked for.
        return new QuoteMatrixFocusPolicy(page);
    }
}
